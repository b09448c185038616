/*
 * Handles the outcomes of a CardPayTask started from SignCodeDialog. A final result goes to the
 * session. A processing reply opens a PayDialog for extra verification, whose PayStepListener
 * later opens the phone verification dialog. A pending reply cancels SmsCountdown.get(3) and opens
 * that phone dialog directly. A failure opens the failure screen, and password input is ignored.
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

class PayPrimaryCallback extends CardPayTask {

    final SignCodeDialog signCodeDialog;

    PayPrimaryCallback(SignCodeDialog signCodeDialog, Context context, SessionHolder session, BankCard bankCard, String codeValue) {
        super(context, session, bankCard, codeValue);
        this.signCodeDialog = signCodeDialog;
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
        // The reply's add_pay_para is passed on to the new PayDialog. The callback is attached
        // after show(), and PayStepListener keeps this task so it can reach signCodeDialog.
        signCodeDialog.verifyListener = new PayDialog(context, session, signCodeDialog.selectedCard,
                session.getQueryResult().verifyType, signCodeDialog.patternCode, jObj.optString("add_pay_para"));
        signCodeDialog.verifyListener.show();
        signCodeDialog.verifyListener.setCallback(new PayStepListener(this));
    }

    @Override
    public void onPending() {
        SmsCountdown.get(3).cancel();
        signCodeDialog.phoneVerifyDialog = new PhoneVerifyDialog(context, session, signCodeDialog.selectedCard,
                session.getQueryResult().verifyType, signCodeDialog.patternCode);
        signCodeDialog.phoneVerifyDialog.show();
    }

    @Override
    public void onFailure(ApiResponse response, String ret_code, String ret_msg) {
        Intent i = new Intent(context, BaseActivity.class);
        Bundle b = new Bundle();
        // The whole response travels as a Parcelable under PAY_RESULT_FAILURE, next to the code
        // and the response's own message; ret_msg is not used.
        b.putParcelable("PAY_RESULT_FAILURE", response);
        i.putExtra("PAY_RESULT_RETCODE", ret_code);
        i.putExtra("PAY_RESULT_RETMSG", response.getMsg());
        i.putExtra("activity_proxy", "PayFailure");
        i.putExtras(b);
        context.startActivity(i);
    }
}
