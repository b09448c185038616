/*
 * Sends the bound phone, card tail and SMS code on a worker thread, then on success sets RESULT_OK
 * and closes the BankCardStep.
 */
package com.zenbevio.secure.step;

import android.app.Activity;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.TransType;
import com.zenbevio.secure.task.StepTask;

import org.json.JSONObject;

/**
 * Checks the SMS code of the bound phone (6009): {mobile, last four digits, code}; passed, the
 * screen closes with OK.
 */
class CardVerifyTask extends StepTask {
    final BankCardStep step;
    final BaseActivity activity;

    CardVerifyTask(BankCardStep step, BaseActivity activity, SessionHolder session, String msg) {
        super(activity, session, msg);
        this.step = step;
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The cast needs the caller to pass a String[] of at least three elements, or it fails at
        // runtime.
        String[] a = (String[]) args;
        // Argument order is phone number, last four digits, code; a[0], a[1] and a[2] map to
        // bind_mob, card_tail and verify_code.
        return send(TransType.TRANS_VERIFYCODE_CONFIRM, "bind_mob", a[0], "card_tail", a[1], "verify_code", a[2]);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // No data Intent is attached, unlike the ID check; the caller gets only the result code.
        activity.setResult(Activity.RESULT_OK);
        step.finish();
    }
}
