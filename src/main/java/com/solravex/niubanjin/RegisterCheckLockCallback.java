/*
 * Handles the registration submission response on the check screen. Every callback dismisses the
 * loading dialog when one exists and clears the submitting flag. On success, the flag is cleared
 * only after the status has been acted on.
 */
package com.solravex.niubanjin;

import android.content.Intent;

import com.solravex.niubanjin.gesturelock.LockSetupActivity;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Callback
 */
class RegisterCheckLockCallback extends JsonCallback {
    final RegisterCheckActivity activity;

    RegisterCheckLockCallback(RegisterCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.submitting = false;
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String errInfo) {
        activity.submitting = false;
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        Logger.logWarn(activity.TAG, json.toString());

        // Status 0 opens gesture-lock setup in mode 101, passing the entered captcha as
        // authenticationCode, and the result returns to the activity under request code 14. Status
        // 3 shows the server's msg; other codes show the generic error.
        if (json.optInt("status") == 0) {
            Intent intent = new Intent(activity, LockSetupActivity.class);
            intent.putExtra("mode", 101);
            intent.putExtra("authenticationCode", activity.captcha);
            activity.startActivityForResult(intent, 14);

        } else if (json.optInt("status") == 3) {
            ToastUtil.showToast(json.optString("msg"));
        } else {
            ToastUtil.showToast(R.string.loading_unusual);
        }
        activity.submitting = false;
    }
}
