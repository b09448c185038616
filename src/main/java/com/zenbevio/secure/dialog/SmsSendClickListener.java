package com.zenbevio.secure.dialog;

import android.view.View;

/**
 * Send button of the SMS dialog: asks for a new code.
 */
class SmsSendClickListener implements View.OnClickListener {
    final SmsCodeDialog smsCodeDialog;

    SmsSendClickListener(SmsCodeDialog smsCodeDialog) {
        this.smsCodeDialog = smsCodeDialog;
    }

    @Override
    public void onClick(View v) {
        smsCodeDialog.requestCode();
    }
}
