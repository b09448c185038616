/*
 * Handles the user-type check posted by RegisterSubmitListener. It reaches RegisterActivity
 * through the listener's own activity field, and every callback dismisses that activity's loading
 * dialog when one exists. On status 0, the result's userType is stored in the activity's mode and
 * picks the next step. Status 3 shows the server's msg, and other codes show the generic error.
 */
package com.solravex.niubanjin;

import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Callback
 */
class RegisterCallback extends JsonCallback {
    final RegisterSubmitListener activity;

    RegisterCallback(RegisterSubmitListener activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

        if (activity.activity.loadingDialog != null) {
            activity.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String errInfo) {

        if (activity.activity.loadingDialog != null) {
            activity.activity.loadingDialog.dismiss();
        }

    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logInfo(activity.activity.TAG3, json.toString());

        if (activity.activity.loadingDialog != null) {
            activity.activity.loadingDialog.dismiss();
        }

        if (json.optInt("status") == 0) {//返回成功

            activity.activity.mode = json.optJSONObject("result").optInt("userType");

            // userType 0 opens lock setup, 1 continues through onNextClicked, and 2 opens the
            // check screen with 2. Any other value leaves the screen as it is, although mode is
            // still updated.
            if (activity.activity.mode == 0) {
                activity.activity.openLockActivity();
            } else if (activity.activity.mode == 1) {
                activity.activity.onNextClicked();

            } else if (activity.activity.mode == 2) {
                activity.activity.openCheckActivity(2);
            }

        } else if (json.optInt("status") == 3) {
            ToastUtil.showToast(json.optString("msg"));
        } else {
            ToastUtil.showToast(activity.activity.getString(R.string.loading_unusual));
        }
    }
}
