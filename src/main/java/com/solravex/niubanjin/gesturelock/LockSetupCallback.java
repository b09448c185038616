/*
 * Every path dismisses the loading dialog first. onStart and onError both call restart, so the
 * user draws the gesture twice again. Status 0 stores the result and closes the screen with a code
 * that depends on mode. Any other status shows a toast and restarts.
 */
package com.solravex.niubanjin.gesturelock;

import android.app.Activity;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Reply of the register / change / reset call of LockSetupActivity.
 */
class LockSetupCallback extends JsonCallback {
    final LockSetupActivity activity;

    LockSetupCallback(LockSetupActivity activity) {
        this.activity = activity;
    }

    private void dismiss() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onStart() {
        dismiss();
        activity.restart(R.string.lock_setup_hint_1);
    }

    @Override
    public void onError(String errInfo) {
        dismiss();
        activity.restart(R.string.lock_setup_hint_1);
    }

    @Override
    public void onSuccess(JSONObject json) {
        dismiss();
        if (json.optInt("status") == 0) {
            if (activity.mode == 102) {
                // A change only replaces the stored gesture; no login data is stored.
                activity.app.configStore.setPassword(activity.gesture);
                activity.setResult(Activity.RESULT_OK);
            } else {
                SubmitCallback.storeLogin(activity.app.configStore, json.optJSONObject("result"), activity.gesture);
                // Registration finishes with 23; a reset, which is any other mode, finishes with
                // 25.
                activity.setResult(activity.mode == 101 ? 23 : 25);
            }
            activity.finish();
        } else {
            // Status 3 shows the server's own message; any other status shows the generic error
            // text.
            ToastUtil.showToast(json.optInt("status") == 3 ? json.optString("msg")
                    : activity.getString(R.string.loading_unusual));
            activity.restart(R.string.lock_setup_hint_1);
        }
    }
}
