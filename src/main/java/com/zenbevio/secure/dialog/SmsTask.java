/*
 * Extends the card pay task with two modes, fixed by which constructor is called: the int-message
 * form marks a code request and the String form marks a code submission. In either mode, results
 * go straight to the session. Failures split by mode: a request shows the gateway message as a
 * toast, while a submission starts BaseActivity on its PayFailure screen with the reply, the code
 * and the message. The pending, password and processing callbacks do nothing here, and subclasses
 * override onPending where they need it.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.CardPayTask;
import com.zenbevio.secure.util.CommonUtil;

import org.json.JSONObject;

/**
 * The card pay (7003) of the SMS dialogs. Without a code (request) the gateway sends one and
 * answers ...888888; with a code (submit) it pays: the result goes to the app, a failure to the
 * failure screen.
 */
class SmsTask extends CardPayTask {

    /**
     * Set once by the chosen constructor, and read only by onFailure.
     */
    private final boolean submit;

    SmsTask(Context context, SessionHolder session, BankCard card, int msgId) {
        super(context, session, card, msgId);
        submit = false;
    }

    SmsTask(Context context, SessionHolder session, BankCard card, String msg) {
        super(context, session, card, msg);
        submit = true;
    }

    @Override
    public void onPending() {
    }

    @Override
    public void onResult(ApiResponse response) {
        session.notifyResult(response);
    }

    @Override
    public void onFailure(ApiResponse response, String ret_code, String ret_msg) {
        if (!submit) {
            CommonUtil.showToast(context, ret_msg, Toast.LENGTH_SHORT);
            return;
        }
        Intent i = new Intent(context, BaseActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("PAY_RESULT_FAILURE", response);
        i.putExtra("PAY_RESULT_RETCODE", ret_code);
        // The message extra comes from response.getMsg(), not from the ret_msg argument.
        i.putExtra("PAY_RESULT_RETMSG", response.getMsg());
        i.putExtra("activity_proxy", "PayFailure");
        i.putExtras(b);
        context.startActivity(i);
    }

    @Override
    public void onPasswordInput(String type_passwd) {
    }

    @Override
    public void onProcessing(JSONObject result) {
    }
}
