/*
 * Routes the reset screen's two buttons. The resend button requests a new captcha, and the next
 * button submits the reset only when validateCaptcha returns true. Clicks from any other view are
 * ignored.
 */
package com.solravex.niubanjin;

import android.view.View;

/**
 * ClickListener
 */
class PassworkResetClickListener implements View.OnClickListener {

    final PassworkResetActivity activity;

    PassworkResetClickListener(PassworkResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset_btn_retain:
                activity.sendCaptcha();
                break;
            case R.id.reset_btn_next:
                if (activity.validateCaptcha()) {

                    activity.submitReset();

                }
                break;
        }
    }
}
