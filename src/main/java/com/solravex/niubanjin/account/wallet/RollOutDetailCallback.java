/*
 * Handles the roll-out account details request. With status 0 the result object is cached in
 * FileCache under "rollout_detail" and handed to applyAccountDetail; otherwise the server msg is
 * toasted. The loading dialog is dismissed on start, error and success.
 */
package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RollOutDetailCallback extends JsonCallback {

    final RollOutActivity activity;

    RollOutDetailCallback(RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + response.toString());
        activity.loadingDialog.dismiss();
        try {
            // getInt and getString throw when status or msg is missing, so a response lacking
            // either is dropped after the loading dialog has already closed.
            int status = response.getInt("status");
            String message = response.getString("msg");
            if (status == 0) {
                JSONObject result = response.getJSONObject("result");
                // Caching comes before the screen update, so the stored copy exists even if
                // applyAccountDetail throws.
                FileCache.getInstance().putJSON("rollout_detail", result);
                activity.applyAccountDetail(result);
            }
            else {
                ToastUtil.showToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
