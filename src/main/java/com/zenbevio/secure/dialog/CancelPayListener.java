/*
 * When the card-verify dialog is cancelled, reports a fixed ApiResponse with ret_code 1006 through
 * that dialog's session, so the payment caller still receives a result.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;

import com.zenbevio.secure.order.ApiResponse;

class CancelPayListener implements DialogInterface.OnCancelListener {

    final CardVerifyDialog cardVerifyDialog;

    CancelPayListener(CardVerifyDialog cardVerifyDialog) {
        this.cardVerifyDialog = cardVerifyDialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        cardVerifyDialog.session.notifyResult(new ApiResponse("{'ret_code':'1006','ret_msg':'\u7528\u6237\u4e2d\u9014\u53d6\u6d88\u652f\u4ed8\u64cd\u4f5c'}"));
    }
}
