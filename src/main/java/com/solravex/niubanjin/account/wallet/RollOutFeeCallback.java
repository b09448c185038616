/*
 * Requests the withdrawal fee breakdown. With status 0 it stores the fee, withdraw amount and
 * actual amount on RollOutActivity, then opens its confirmation dialog; a non-zero status shows
 * msg. All three handlers close the loading dialog.
 */
package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class RollOutFeeCallback extends JsonCallback {

    final RollOutActivity activity;

    RollOutFeeCallback(RollOutActivity activity) {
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
            int status = response.getInt("status");
            String message = response.getString("msg");
            if (status == 0) {
                JSONObject result = response.getJSONObject("result");
                // Mapping to keep in mind: totalAmount holds withdrawFee, rollOutAmount holds
                // withdrawAmount and receivableAmount holds actualAmount. Missing keys become
                // empty strings.
                activity.totalAmount = result.optString("withdrawFee");
                activity.rollOutAmount = result.optString("withdrawAmount");
                activity.receivableAmount = result.optString("actualAmount");
                // showConfirmDialog runs only after all three fields are set, so it sees the fresh
                // values.
                activity.showConfirmDialog();
            }
            else {
                ToastUtil.showToast(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
