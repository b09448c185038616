/*
 * Drives the phone dialog's countDownView from a countdown: each tick disables it and shows the
 * whole seconds left, and the finish enables it again with its send label.
 */
package com.zenbevio.secure.dialog;

import com.zenbevio.secure.ui.CountdownListener;
import com.zenbevio.secure.view.StringRes;

import java.util.Locale;

/**
 * Shows the resend countdown on the send button of PhoneVerifyDialog.
 */
class PhoneCountdownListener implements CountdownListener {
    final PhoneVerifyDialog phoneVerifyDialog;

    PhoneCountdownListener(PhoneVerifyDialog phoneVerifyDialog) {
        this.phoneVerifyDialog = phoneVerifyDialog;
    }

    @Override
    public void onTick(long millisLeft) {
        phoneVerifyDialog.countDownView.setEnabled(false);
        // Integer division truncates, so 2,500 ms left shows 2 and the last second before finish
        // shows 0.
        phoneVerifyDialog.countDownView.setText(String.format(Locale.getDefault(), StringRes.RESEND_COUNTDOWN_FORMAT, millisLeft / 1000));
    }

    @Override
    public void onFinish() {
        phoneVerifyDialog.countDownView.setEnabled(true);
        phoneVerifyDialog.countDownView.setText("获取");
    }
}
