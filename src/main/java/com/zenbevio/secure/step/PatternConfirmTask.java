/*
 * Stores a newly drawn pattern as the payment password for the given ID through StepTask.send. On
 * a successful reply it clears the session's autoSelect flag, returns RESULT_OK to the activity
 * and finishes the PatternVerifyStep.
 */
package com.zenbevio.secure.step;

import android.app.Activity;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.order.SessionHolder;
import com.zenbevio.secure.pay.TransType;
import com.zenbevio.secure.task.StepTask;

import org.json.JSONObject;

/**
 * Saves a new pattern (6003): {pattern, the ID or card it is set for}; saved, the screen closes
 * with OK.
 */
class PatternConfirmTask extends StepTask {
    final PatternVerifyStep step;
    final BaseActivity activity;

    PatternConfirmTask(PatternVerifyStep step, BaseActivity activity, SessionHolder session, String msg) {
        super(activity, session, msg);
        this.step = step;
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // Callers must pass a String[] of at least two entries: the pattern, then the ID number.
        String[] a = (String[]) args;
        return send(TransType.TRANS_SIGNSPASSWD_SET, "pay_passwd", a[0], "id_no", a[1]);
    }

    @Override
    public void onSuccess(JSONObject result) {
        // The flag changes before the screen finishes, so anything that reads the query result
        // after this screen closes sees "false".
        session.getQueryResult().autoSelect = "false";
        activity.setResult(Activity.RESULT_OK);
        step.finish();
    }
}
