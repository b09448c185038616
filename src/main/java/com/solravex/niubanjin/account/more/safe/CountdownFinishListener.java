/*
 * When the countdown started in ForgetRollOutPsdActivity finishes, onFinish sets the activity's
 * codeButton text back to the get-verification-code string.
 */
package com.solravex.niubanjin.account.more.safe;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.OnFinishListener;

class CountdownFinishListener implements OnFinishListener {

    final ForgetRollOutPsdActivity activity;

    CountdownFinishListener(ForgetRollOutPsdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.codeButton.setText(this.activity.getResources().getString(
                R.string.safe_forget_rollout_psd_verification_code_gain));
    }
}
