/*
 * Handles the server reply to NewsCenterActivity's mark-all-read request. It logs the reply and
 * reads status and msg, plus result when status is 0, but acts on none of them; the activity marks
 * its local list separately. A missing field only produces a logged JSONException.
 */
package com.solravex.niubanjin.account.news;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class AllReadCallback extends JsonCallback {
    final NewsCenterActivity activity;
    AllReadCallback(NewsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.logInfo("TAG", App.getInstance().getResources()
                .getString(R.string.response_result) + response.toString());

        try {
            int status = response.getInt("status");
            response.getString("msg");
            if (status == 0) {
                response.getString("result");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String error) {

    }
}
