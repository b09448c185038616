/*
 * Handles the withdrawal submission from RollOutActivity. With status 0 and a true result it
 * closes the confirmation dialog if open, shows the tip dialog, toasts a success message with 3000
 * as the duration argument and saves true under ConfigStore.lastValue. A false result or a
 * non-zero status shows msg in an alert. The loading dialog closes on start, error and success.
 */
package com.solravex.niubanjin.account.wallet;

import android.support.v7.app.AlertDialog;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class WithdrawCallback extends JsonCallback {

    final RollOutActivity activity;

    WithdrawCallback(RollOutActivity activity) {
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
                // optBoolean returns false when result is absent or not a boolean, so that case
                // takes the failure alert with the server message.
                boolean result = response.optBoolean("result");
                if (result) {
                    if (activity.confirmDialog.isShowing()) activity.confirmDialog.dismiss();
                    activity.showTipDialog();
                    ToastUtil.showToast("提现成功", 3000);
                    ConfigStore.getInstance(activity).saveBoolean(ConfigStore.lastValue, true);
                }
                else
                    new AlertDialog.Builder(activity).setMessage(message)
                       .setPositiveButton("确定", null).show();
            }
            else {
                new AlertDialog.Builder(activity).setMessage(message)
                        .setPositiveButton("确定", null).show();
                // Only a non-zero status clears the password field, letting the user retype it in
                // the confirmation dialog, which this branch leaves open; a false result keeps the
                // field filled.
                activity.confirmDialog.passwordInput.setText("");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
