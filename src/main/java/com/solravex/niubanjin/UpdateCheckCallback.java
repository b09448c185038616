package com.solravex.niubanjin;

import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

/**
 * Update check at start: a version code above the installed one, and not the one the user chose to
 * skip, shows MainActivity's update prompt.
 */
class UpdateCheckCallback extends JsonCallback {
    final MainActivity activity;

    UpdateCheckCallback(MainActivity activity) {
        super(false);
        this.activity = activity;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onSuccess(JSONObject json) {
        JSONObject result = json.optJSONObject("result");
        if (json.optInt("status", -1) != 0 || result == null) {
            return;
        }
        int code = result.optInt("code");
        if (code > AppHelper.getVersionCode()
                && code != ConfigStore.getInstance(activity).getNotUpdateVersionCode()) {
            activity.showUpdateDialog(result.optString("description"), result.optString("url"),
                    result.optBoolean("force"), code, result.optString("name"));
        }
    }
}
