/*
 * Handles the response to the password-reset captcha request. resetCountdown runs on start, on
 * error and on any non-zero status. Status 3 shows the server's own msg text, other non-zero codes
 * show the generic loading error, and status 0 only logs the response.
 */
package com.solravex.niubanjin;

import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Callback
 */
class PassworkResetCallback extends JsonCallback {
    final PassworkResetActivity activity;

    PassworkResetCallback(PassworkResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.resetCountdown();
    }

    @Override
    public void onError(String errInfo) {
        activity.resetCountdown();
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logWarn(activity.TAG, json.toString());

        if (json.optInt("status") != 0) {

            if (json.optInt("status") == 3) {

                ToastUtil.showToast(json.optString("msg"));
                activity.resetCountdown();
            } else {
                ToastUtil.showToast(R.string.loading_unusual);
                activity.resetCountdown();
            }
        }
    }
}
