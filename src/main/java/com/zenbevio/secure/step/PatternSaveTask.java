/*
 * Checks a drawn pattern with the gateway through StepTask.send. The pattern sent comes from the
 * execute arguments, but the pattern returned to the caller is the one given to the constructor,
 * so callers pass the same value in both places. A rejected pattern goes through showError, which
 * clears the PatternLayout before the base error handling runs.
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
 * Checks a drawn pattern (6005); right, the screen closes with OK and the pattern under the
 * extra key ""; wrong, the grid is cleared for another try.
 */
class PatternSaveTask extends StepTask {
    final PatternVerifyStep step;
    final BaseActivity activity;
    final String pattern;

    PatternSaveTask(PatternVerifyStep step, BaseActivity activity, SessionHolder session, String msg, String pattern) {
        super(activity, session, msg);
        this.step = step;
        this.activity = activity;
        this.pattern = pattern;
    }

    @Override
    protected Object doInBackground(Object... args) {
        // Only a[0] is read, so the request carries the pattern and nothing beyond the identity
        // fields that send adds.
        String[] a = (String[]) args;
        return send(TransType.TRANS_SIGNSPASSWD_VERIFY, "pay_passwd", a[0]);
    }

    @Override
    public void onSuccess(JSONObject result) {
        Intent data = new Intent();
        data.putExtra("", pattern);
        activity.setResult(Activity.RESULT_OK, data);
        step.finish();
    }

    @Override
    public void showError(JSONObject result, String ret_code, String ret_msg) {
        // The grid is cleared before the base class reports the error, so the user can redraw
        // right away.
        step.patternLayout.reset();
        super.showError(result, ret_code, ret_msg);
    }
}
