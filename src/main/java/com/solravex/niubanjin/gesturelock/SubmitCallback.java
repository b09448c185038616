package com.solravex.niubanjin.gesturelock;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

/**
 * Reply of the gesture login: status 0 stores the member's login and figures and closes with 21;
 * status 3 (wrong gesture) shows the hint, clears the pattern and shows the server's message.
 */
class SubmitCallback extends JsonCallback {
    final LockActivity activity;
    final String password;

    SubmitCallback(LockActivity activity, String password) {
        this.activity = activity;
        this.password = password;
    }

    /**
     * Stores a login reply's result (token, userId and the member figures) and logs in.
     */
    static void storeLogin(ConfigStore store, JSONObject result, String password) {
        store.setToken(result.optString("token"));
        ConfigStore.saveUserInfo(result);
        store.setPassword(password);
        ConfigStore.setLoggedIn(true);
    }

    private void retry() {
        activity.patternView.clearPattern();
        activity.patternView.enableInput();
    }

    @Override
    public void onStart() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        retry();
    }

    @Override
    public void onError(String errInfo) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        retry();
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logInfo(LockActivity.class.getName(), json.toString());
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        if (json.optInt("status") == 0) {
            storeLogin(activity.app.configStore, json.optJSONObject("result"), password);
            activity.finishWithResult(21);
        } else if (json.optInt("status") == 3) {
            retry();
            activity.showHint(R.string.lock_hint_2, true);
            activity.showPasswordDialog(json.optString("msg"));
        } else {
            retry();
            ToastUtil.showToast(R.string.loading_unusual);
        }
    }
}
