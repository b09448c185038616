package com.zenbevio.secure.dialog;

import android.view.View;

/**
 * Confirm of the SMS dialog: sends the code.
 */
class SmsConfirmClickListener implements View.OnClickListener {
    final SmsCodeDialog smsCodeDialog;

    SmsConfirmClickListener(SmsCodeDialog smsCodeDialog) {
        this.smsCodeDialog = smsCodeDialog;
    }

    @Override
    public void onClick(View v) {
        smsCodeDialog.submitCode();
    }
}
