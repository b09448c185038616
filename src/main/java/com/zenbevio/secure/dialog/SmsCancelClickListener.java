package com.zenbevio.secure.dialog;

import android.view.View;

/**
 * Cancel button of the SMS dialog: cancels it as Back does.
 */
class SmsCancelClickListener implements View.OnClickListener {
    final SmsCodeDialog smsCodeDialog;

    SmsCancelClickListener(SmsCodeDialog smsCodeDialog) {
        this.smsCodeDialog = smsCodeDialog;
    }

    @Override
    public void onClick(View v) {
        smsCodeDialog.cancel();
    }
}
