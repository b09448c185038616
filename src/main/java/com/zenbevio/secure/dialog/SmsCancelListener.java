/*
 * On any cancel of the SMS dialog, builds a reply with ret_code 1006 and its message from an
 * inline JSON string, and passes it to the dialog's session through notifyResult.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.order.ApiResponse;

/**
 * Leaving the SMS dialog cancels the payment.
 */
class SmsCancelListener implements DialogInterface.OnCancelListener {
    final SmsCodeDialog smsCodeDialog;

    SmsCancelListener(SmsCodeDialog smsCodeDialog) {
        this.smsCodeDialog = smsCodeDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        smsCodeDialog.session.notifyResult(new ApiResponse("{'ret_code':'1006','ret_msg':'用户中途取消支付操作'}"));
    }
}
