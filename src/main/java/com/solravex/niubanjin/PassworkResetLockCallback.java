/*
 * Handles a JSON response for the password-reset screen. It dismisses the screen's loading dialog,
 * when one exists, on start, on error and on success. A success also resets the countdown before
 * the status is read.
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
class PassworkResetLockCallback extends JsonCallback {
    final PassworkResetActivity activity;

    PassworkResetLockCallback(PassworkResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String errInfo) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logWarn(activity.TAG, json.toString());
        activity.resetCountdown();

        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        // Status 0 moves on to gesture-lock setup in mode 103, and its result comes back to the
        // activity's onActivityResult under request code 11. Status 3 shows the server's msg; any
        // other code shows the generic error.
        if (json.optInt("status") == 0) {
            Intent intent = new Intent(activity, LockSetupActivity.class);
            intent.putExtra("mode", 103);
            activity.startActivityForResult(intent, 11);

        } else if (json.optInt("status") == 3) {
            ToastUtil.showToast(json.optString("msg"));
        } else {
            ToastUtil.showToast(R.string.loading_unusual);
        }
    }
}
