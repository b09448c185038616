/*
 * Drives the card dialog's send button from a countdown: each tick disables it and shows the whole
 * seconds left, and the finish enables it again with its send label.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.CountdownListener;
import com.zenbevio.secure.view.StringRes;

import java.util.Locale;

/**
 * Shows the resend countdown on the send button of CardVerifyDialog.
 */
class CardCountdownListener implements CountdownListener {
    final CardVerifyDialog cardVerifyDialog;

    CardCountdownListener(CardVerifyDialog cardVerifyDialog) {
        this.cardVerifyDialog = cardVerifyDialog;
    }

    @Override
    public void onTick(long millisLeft) {
        cardVerifyDialog.sendCodeButton.setEnabled(false);
        // Integer division truncates, so 4,999 ms left shows 4 and the last second before finish
        // shows 0.
        cardVerifyDialog.sendCodeButton.setText(String.format(Locale.getDefault(), StringRes.RESEND_COUNTDOWN_FORMAT, millisLeft / 1000));
    }

    @Override
    public void onFinish() {
        cardVerifyDialog.sendCodeButton.setEnabled(true);
        cardVerifyDialog.sendCodeButton.setText("获取");
    }
}
