/*
 * Runs the resend countdown on the password-reset screen. m and i are CountDownTimer's total time
 * and tick interval, in milliseconds.
 */
package com.solravex.niubanjin;

import android.os.CountDownTimer;

class ResetCodeCountDownTimer extends CountDownTimer {

    final PassworkResetActivity activity;

    ResetCodeCountDownTimer(PassworkResetActivity activity, long m, long i) {
        super(m, i);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.resendButton.setText(activity.getString(R.string.register_btn_retain));
        activity.resendButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left by integer division, so 4999 ms shows 4. The button stays
        // disabled until onFinish restores the resend label and enables it again.
        activity.resendButton.setText(activity.getString(R.string.register_count_down, millisUntilFinished /
                1000));
        activity.resendButton.setEnabled(false);
    }
}
