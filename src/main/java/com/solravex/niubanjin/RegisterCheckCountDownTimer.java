/*
 * Drives the resend button's countdown on the registration check screen. m and i are
 * CountDownTimer's total time and tick interval, in milliseconds.
 */
package com.solravex.niubanjin;

import android.os.CountDownTimer;

class RegisterCheckCountDownTimer extends CountDownTimer {
    final RegisterCheckActivity activity;

    RegisterCheckCountDownTimer(RegisterCheckActivity activity, long m, long i) {
        super(m, i);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.retainButton.setText(activity.getString(R.string.register_btn_retain));
        activity.retainButton.setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left by integer division, so 59500 ms shows 59. The button stays
        // disabled until onFinish restores its label and enables it again.
        activity.retainButton.setText(activity.getString(R.string.register_count_down, millisUntilFinished /
                1000));
        activity.retainButton.setEnabled(false);
    }
}
