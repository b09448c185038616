/*
 * Handles the change-password reply for AlterRollOutPsdActivity and closes its loading dialog in
 * every callback. A reply counts as success only when status is 0 and the result's success field
 * is the string "0"; then it shows a toast and finishes the activity. A status 0 reply with any
 * other success value shows a fixed failure alert.
 */
package com.solravex.niubanjin.account.more.safe;

import android.support.v7.app.AlertDialog;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AlterPsdCallback extends JsonCallback {

    final AlterRollOutPsdActivity activity;

    AlterPsdCallback(AlterRollOutPsdActivity activity) {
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
            if (status == 0) {
                JSONObject result = json.getJSONObject("result");
                // A missing result or success field throws into the catch, so neither a toast nor
                // an alert appears.
                if (result.getString("success").equals("0")) {
                    ToastUtil.showToast("修改密码成功");
                    this.activity.finish();
                } else {
                    // With a null listener, the positive button just closes the alert, which keeps
                    // the user on the form with their input intact.
                    new AlertDialog.Builder(this.activity).setMessage("修改密码失败").setPositiveButton("确定", null).show();
                }
            } else {
                // A non-zero status passes the server's msg to the alert instead of showing a toast.
                new AlertDialog.Builder(this.activity).setMessage(msg).setPositiveButton("确定", null).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
