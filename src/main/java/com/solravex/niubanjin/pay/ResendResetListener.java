package com.solravex.niubanjin.pay;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.OnFinishListener;

/**
 * Same label reset as CountdownResetListener, but always applied to the pay dialog's send-code
 * button.
 */
class ResendResetListener implements OnFinishListener {


    final PayManager payActivity;

    ResendResetListener(PayManager payActivity) {
        this.payActivity = payActivity;
    }

    @Override
    public void onFinish() {
        payActivity.payDialog.sendCodeButton.setText(payActivity.activity.getResources().getString(R.string.account_deposit_pay_yi_code_get));
    }
}
