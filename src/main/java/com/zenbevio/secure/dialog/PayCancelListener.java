/*
 * When PayDialog is cancelled, optionally reports a fixed ret_code 1006 result, and then always
 * tells the step listener that the step failed.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.order.ApiResponse;

class PayCancelListener implements DialogInterface.OnCancelListener {

    final PayDialog payDialog;

    PayCancelListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // notifyCancel controls only the result report; onFailure runs either way.
        if (payDialog.notifyCancel) {
            payDialog.callback.notifyResult(new ApiResponse("{'ret_code':'1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}"));
        }
        payDialog.stepListener.onFailure();
    }
}
