/*
 * Handles the captcha request response on the registration check screen. enableRetry runs on
 * start, on error and on any non-zero status. Errors and unknown codes show the generic message,
 * status 3 shows the server's msg, and status 0 only logs the response.
 */
package com.solravex.niubanjin;

import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Callback
 */
class RegisterCheckCallback extends JsonCallback{
    final RegisterCheckActivity activity;

    RegisterCheckCallback(RegisterCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.enableRetry();
    }

    @Override
    public void onError(String errInfo) {
        ToastUtil.showToast(R.string.loading_unusual);
        activity.enableRetry();
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logWarn(activity.TAG, json.toString());

        if (json.optInt("status") != 0) {

            if (json.optInt("status") == 3) {

                ToastUtil.showToast(json.optString("msg"));
                activity.enableRetry();
            } else {
                ToastUtil.showToast(R.string.loading_unusual);
                activity.enableRetry();
            }
        }
    }
}
