/*
 * Reacts to CardPayTask outcomes for CardVerifyDialog. Results go to the session. A processing
 * reply replaces the verify dialog with a PayDialog, whose PayProcessStepListener later opens the
 * SMS code dialog. A pending reply opens that SMS dialog at once, and a failure launches the
 * failure screen with the response attached.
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
import com.zenbevio.secure.ui.SmsCountdown;

import org.json.JSONObject;

class PayProcessCallback extends CardPayTask {

    final CardVerifyDialog cardVerifyDialog;

    PayProcessCallback(CardVerifyDialog cardVerifyDialog, Context context, SessionHolder session, BankCard bankCard, String codeValue) {
        super(context, session, bankCard, codeValue);
        this.cardVerifyDialog = cardVerifyDialog;
    }

    @Override
    public void onResult(ApiResponse response) {
        session.notifyResult(response);
    }

    @Override
    public void onPasswordInput(String password) {
    }

    @Override
    public void onProcessing(JSONObject jObj) {
        // The verify dialog is dismissed before the PayDialog is shown, and an empty pattern code
        // is passed.
        cardVerifyDialog.dismiss();
        cardVerifyDialog.payDialog = new PayDialog(context, session, cardVerifyDialog.selectedCard, session.getQueryResult().verifyType, "", jObj.optString("add_pay_para"));
        cardVerifyDialog.payDialog.show();
        cardVerifyDialog.payDialog.setCallback(new PayProcessStepListener(this));
    }

    @Override
    public void onPending() {
        SmsCountdown.get(3).cancel();
        // A showing SMS dialog is closed before it is replaced; the reference is overwritten
        // either way.
        if (cardVerifyDialog.smsCodeDialog != null) {
            if (cardVerifyDialog.smsCodeDialog.isShowing()) {
                cardVerifyDialog.smsCodeDialog.dismiss();
            }
        }
        cardVerifyDialog.smsCodeDialog = new SmsCodeDialog(context, session, cardVerifyDialog.selectedCard, session.getQueryResult().verifyType, "");
        cardVerifyDialog.smsCodeDialog.show();
    }

    @Override
    public void onFailure(ApiResponse response, String ret_code, String ret_msg) {
        Intent i = new Intent(context, BaseActivity.class);
        Bundle b = new Bundle();
        // ret_msg is unused; the message extra comes from response.getMsg().
        b.putParcelable("PAY_RESULT_FAILURE", response);
        i.putExtra("PAY_RESULT_RETCODE", ret_code);
        i.putExtra("PAY_RESULT_RETMSG", response.getMsg());
        i.putExtra("activity_proxy", "PayFailure");
        i.putExtras(b);
        context.startActivity(i);
    }
}
