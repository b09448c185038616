/*
 * Handles the member-assets reply for MainActivity. Start, error and success each clear its
 * requesting flag. A status of 0 with a result object is saved to ConfigStore and then announced
 * to each registered RefreshListener.
 */
package com.solravex.niubanjin;

import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

/**
 * Reply of /api/v2/member/assets: stores the member figures and tells MainActivity's listeners.
 */
class UserInfoCallback extends JsonCallback {
    final MainActivity activity;

    UserInfoCallback(MainActivity activity) {
        super(false);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.requesting = false;
    }

    @Override
    public void onError(String msg) {
        activity.requesting = false;
    }

    @Override
    public void onSuccess(JSONObject json) {
        activity.requesting = false;
        JSONObject result = json.optJSONObject("result");
        if (json.optInt("status", -1) == 0 && result != null) {
            ConfigStore.saveUserInfo(result);
            // Loops over a copy of the list, so a listener that adds or removes listeners during
            // refresh cannot disturb the loop.
            for (RefreshListener listener : new java.util.ArrayList<RefreshListener>(activity.listeners)) {
                listener.refresh();
            }
        }
    }
}
