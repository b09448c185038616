/*
 * On a worker thread, sends the first argument as id_tail in the ID-card check. On success it sets
 * RESULT_OK on the host with the returned id_no under intent_id_no, then closes the step.
 */
package com.zenbevio.secure.step;

import android.app.Activity;
import android.content.Intent;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.TransType;
import com.zenbevio.secure.task.StepTask;

import org.json.JSONObject;

/**
 * Checks the card holder's ID (6010) with the digits entered; passed, the screen closes with OK
 * and the holder's ID number (intent_id_no).
 */
class CardBindTask extends StepTask {
    final SignConfirmStep step;
    final BaseActivity activity;
    final String code;

    /**
     * msg is the progress text passed to StepTask.
     */
    CardBindTask(SignConfirmStep step, BaseActivity activity, SessionHolder session, String msg, String code) {
        super(activity, session, msg);
        this.step = step;
        this.activity = activity;
        this.code = code;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // The cast works only when the caller passed a String[], as startTask or execute(new
        // String[]{...}) does, because that array arrives as the varargs array itself.
        String[] a = (String[]) args;
        return send(TransType.TRANS_VERIFY_IDCARD, "id_tail", a[0]);
    }

    @Override
    public void onSuccess(JSONObject result) {
        Intent data = new Intent();
        // A reply without id_no yields an empty string in the extra.
        data.putExtra("intent_id_no", result.optString("id_no", ""));
        // The result is set before finish so it reaches the screen that started this one.
        activity.setResult(Activity.RESULT_OK, data);
        step.finish();
    }
}
