/*
 * Handles the JSON reply to a MoreActivity request. Every callback closes the activity's loading
 * dialog. A network error shows the network-failure string, and a reply with status 0 passes its
 * result object to handleVersionInfo.
 */
package com.solravex.niubanjin.account.more;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class MoreInfoCallback extends JsonCallback {
    final MoreActivity activity;

    MoreInfoCallback(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        activity.loadingDialog.dismiss();
        ToastUtil.showToast(activity.getResources().getString(R.string.network_is_fail));
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logInfo("TAG", json.toString());
        activity.loadingDialog.dismiss();
        try {
            // msg is read before status is tested, so a success reply without msg also throws. A
            // missing status or msg lands in the catch, which only prints the trace and shows the
            // user nothing.
            int status = json.getInt("status");
            String msg = json.getString("msg");
            if (status == 0) {
                JSONObject result = json.getJSONObject("result");
                activity.handleVersionInfo(result);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
