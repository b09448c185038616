/*
 * Loads the wallet description text. A non-empty description is stored through ConfigStore.setCwd
 * and rendered as HTML in introduceText; otherwise the activity's userId is rendered there. Start
 * and error do nothing.
 */
package com.solravex.niubanjin.account.wallet;

import android.text.Html;

import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

class MyWalletDescriptionCallback extends JsonCallback {

    final MyWalletActivity activity;

    MyWalletDescriptionCallback(MyWalletActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String message) {

    }

    @Override
    public void onSuccess(JSONObject response) {
        // Requires a "result" object in the response, since its optString is called directly.
        String description = response.optJSONObject("result").optString("description");
        if (description != null && description.length() > 0) {
            ConfigStore.getInstance(activity).setCwd(description);
            activity.introduceText.setText(Html.fromHtml(description));
        }
        else {
            activity.introduceText.setText(Html.fromHtml(activity.userId));
        }
    }

}
