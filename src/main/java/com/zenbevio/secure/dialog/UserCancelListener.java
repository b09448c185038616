/*
 * When SignCodeDialog is cancelled, sends through its session the same fixed ret_code 1006
 * ApiResponse that CancelPayListener sends for CardVerifyDialog.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.order.ApiResponse;

class UserCancelListener implements DialogInterface.OnCancelListener {

    final SignCodeDialog signCodeDialog;

    UserCancelListener(SignCodeDialog signCodeDialog) {
        this.signCodeDialog = signCodeDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        signCodeDialog.session.notifyResult(new ApiResponse("{'ret_code':'1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}"));
    }
}
