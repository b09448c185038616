/*
 * Drives what follows a card payment through the callbacks CardPayTask invokes. A pending pay
 * opens the SMS code dialog. A processing pay first opens PayDialog with the extra payment
 * parameters the reply carries. A final result goes to the session, and a failure opens the
 * failure screen. Both dialogs take their verify type from the session's query result and act on
 * the card given at construction.
 */
package com.zenbevio.secure.step;

import android.content.Intent;
import android.os.Bundle;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.dialog.PayDialog;
import com.zenbevio.secure.dialog.SmsCodeDialog;
import com.zenbevio.secure.dialog.VerifyCallback;
import com.zenbevio.secure.order.ApiResponse;
import com.zenbevio.secure.order.BankCard;
import com.zenbevio.secure.pay.CardPayTask;
import com.zenbevio.secure.res.StringRes;

import org.json.JSONObject;

/**
 * The card pay (7003) of CardSelectStep: an SMS confirmation or extra card data when the gateway
 * asks, the result to the app, a failure to the failure screen.
 */
class NewCardPayTask extends CardPayTask {
    final CardSelectStep step;
    final BankCard card;

    NewCardPayTask(CardSelectStep step, BankCard card) {
        super(step.activity, step.session, card, StringRes.processing);
        this.step = step;
        this.card = card;
    }

    @Override
    public void onPending() {
        new SmsCodeDialog(step.activity, session, card, session.getQueryResult().verifyType, "").show();
    }

    @Override
    public void onProcessing(JSONObject result) {
        // optString gives "" when the reply has no add_pay_para, so the dialog is still built.
        PayDialog dialog = new PayDialog(step.activity, session, card, session.getQueryResult().verifyType, "",
                result.optString("add_pay_para"));
        dialog.show();
        // The callback is attached after show(). A passed verification continues exactly as a
        // pending pay does, by opening the SMS dialog, and a failed one starts nothing further
        // here.
        dialog.setCallback(new VerifyCallback() {
            @Override
            public void onSuccess() {
                onPending();
            }

            @Override
            public void onFailure() {
            }
        });
    }

    @Override
    public void onResult(ApiResponse response) {
        session.notifyResult(response);
    }

    @Override
    public void onFailure(ApiResponse response, String ret_code, String ret_msg) {
        Intent i = new Intent(context, BaseActivity.class);
        Bundle b = new Bundle();
        b.putParcelable("PAY_RESULT_FAILURE", response);
        i.putExtra("PAY_RESULT_RETCODE", ret_code);
        // The message extra is read from response.getMsg() rather than ret_msg, so response must
        // be non-null on this path.
        i.putExtra("PAY_RESULT_RETMSG", response.getMsg());
        i.putExtra("activity_proxy", "PayFailure");
        i.putExtras(b);
        context.startActivity(i);
    }

    /**
     * Password input is not used by this task.
     */
    @Override
    public void onPasswordInput(String type_passwd) {
    }
}
