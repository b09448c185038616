/*
 * Drives a countdown on the button held in BankCardStep.cancelButton: it is disabled with the
 * remaining seconds on each tick, then re-enabled with the text "重新获取" when the countdown
 * finishes.
 */
package com.zenbevio.secure.step;

import com.zenbevio.secure.ui.CountdownListener;
import com.zenbevio.secure.view.StringRes;

import java.util.Locale;

/**
 * Shows the resend countdown on BankCardStep's resend button.
 */
class CountdownHandler implements CountdownListener {
    final BankCardStep step;

    CountdownHandler(BankCardStep step) {
        this.step = step;
    }

    @Override
    public void onTick(long millisLeft) {
        step.cancelButton.setEnabled(false);
        // Integer division truncates, so 59500 ms left shows as 59. The format comes from
        // com.zenbevio.secure.view.StringRes, not the res one.
        step.cancelButton.setText(String.format(Locale.getDefault(), StringRes.RESEND_COUNTDOWN_FORMAT, millisLeft / 1000));
    }

    @Override
    public void onFinish() {
        step.cancelButton.setEnabled(true);
        step.cancelButton.setText("重新获取");
    }
}
