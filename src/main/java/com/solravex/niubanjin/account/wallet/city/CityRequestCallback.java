/*
 * Handles the city-list response for CityActivity: it dismisses the loading dialog, and on status
 * 0 stores the result under the province name in FileCache and redraws the list; otherwise it
 * shows the server message as a toast.
 */
package com.solravex.niubanjin.account.wallet.city;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市请求的回调
 */
class CityRequestCallback extends JsonCallback {

    final CityActivity activity;

    CityRequestCallback(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String errStr) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject jo) {
        Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + jo.toString());
        activity.loadingDialog.dismiss();
        try {
            int status = jo.getInt("status");
            // msg is read before the status check, so a reply without msg throws JSONException
            // even with status 0; the exception is only printed and the list keeps its previous
            // contents.
            String msg = jo.getString("msg");
            if (0 == status) {
                String json = jo.getString("result").toString();
                FileCache.getInstance().putString(activity.province.getProvinceName(), json);
                activity.updateCities(json);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
