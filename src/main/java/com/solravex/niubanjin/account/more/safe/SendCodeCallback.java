/*
 * Handles the reply to a verification-code request for ForgetRollOutPsdActivity. Every callback
 * closes the activity's loading dialog. The only visible outcome is a toast of the server's msg
 * when status is non-zero.
 */
package com.solravex.niubanjin.account.more.safe;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeCallback extends JsonCallback {

    final ForgetRollOutPsdActivity activity;

    SendCodeCallback(ForgetRollOutPsdActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onStart() {
        this.activity.loadingDialog.dismiss();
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
            // Status 0 shows nothing, so the countdown that sendCode started before posting is the
            // only sign that a code was requested.
            if (status != 0) {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
