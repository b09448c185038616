/*
 * Handles CardPayTask outcomes for a PayDialog submission. A result closes the dialog and passes
 * the response to the session. A pending reply closes the dialog and calls onSuccess on
 * payDialog.stepListener. A failure launches the failure screen, while processing replies and
 * password input do nothing here.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.CardPayTask;

import org.json.JSONObject;

class PayRequestCallback extends CardPayTask {

    final PayDialog payDialog;

    PayRequestCallback(PayDialog payDialog, Context context, SessionHolder session, BankCard bankCard, String codeValue) {
        super(context, session, bankCard, codeValue);
        this.payDialog = payDialog;
    }

    @Override
    public void onResult(ApiResponse response) {
        // The dialog is dismissed before notifyResult, so it is already closed when the caller
        // handles the result.
        payDialog.dismiss();
        session.notifyResult(response);
    }

    @Override
    public void onPasswordInput(String password) {
    }

    @Override
    public void onProcessing(JSONObject jObj) {
    }

    @Override
    public void onPending() {
        payDialog.dismiss();
        payDialog.stepListener.onSuccess();
    }

    @Override
    public void onFailure(ApiResponse response, String ret_code, String ret_msg) {
        Intent i = new Intent(context, BaseActivity.class);
        Bundle b = new Bundle();
        // Unlike onResult and onPending, the dialog is not dismissed here while the failure screen
        // starts.
        b.putParcelable("PAY_RESULT_FAILURE", response);
        i.putExtra("PAY_RESULT_RETCODE", ret_code);
        i.putExtra("PAY_RESULT_RETMSG", response.getMsg());
        i.putExtra("activity_proxy", "PayFailure");
        i.putExtras(b);
        context.startActivity(i);
    }
}
