/*
 * Restores the owning SmsCodeCallback's button to the account_deposit_pay_yi_code_get string once
 * that callback's countdown finishes.
 */
package com.solravex.niubanjin.pay;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.OnFinishListener;

class CountdownResetListener implements OnFinishListener {
    final SmsCodeCallback parent;

    CountdownResetListener(SmsCodeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onFinish() {
        parent.button.setText(parent.payActivity.activity.getResources().getString(R.string.account_deposit_pay_yi_code_get));
    }
}
