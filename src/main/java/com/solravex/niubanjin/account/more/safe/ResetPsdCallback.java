/*
 * Handles the password-reset reply for ForgetRollOutPsdActivity. Status 0 with result success "0"
 * shows a toast and finishes the activity. Status 0 with any other success value shows a fixed
 * failure toast. Any other status shows the server's msg only when it is 3.
 */
package com.solravex.niubanjin.account.more.safe;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class ResetPsdCallback extends JsonCallback {

    final ForgetRollOutPsdActivity activity;

    ResetPsdCallback(ForgetRollOutPsdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // onStart tolerates a null loadingDialog, while onError and onSuccess rely on submitReset
        // having assigned it.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        this.activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + json.toString());
        this.activity.loadingDialog.dismiss();
        try {
            int status = json.getInt("status");
            String msg = json.getString("msg");
            if (status == 0) {
                JSONObject result = json.getJSONObject("result");
                if (result.getString("success").equals("0")) {
                    ToastUtil.showToast("重置密码成功");
                    this.activity.finish();
                } else {
                    ToastUtil.showToast("重置密码失败");
                }
            } else {
                // optInt re-reads the status already taken by getInt. Any non-zero status other
                // than 3 closes the dialog with no message.
                if (json.optInt("status") == 3) {
                    ToastUtil.showToast(json.optString("msg"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
