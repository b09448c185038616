package com.solravex.niubanjin.account.integral;

import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives the coupon product list response for SignActivity. Each path that stops the refresh
 * spinner posts a Runnable to refreshLayout, so the change runs on its UI thread. On status 0, the
 * JSON text of result.productList goes to handleProductList.
 */
class SignListCallback extends JsonCallback {

    final SignActivity activity;

    SignListCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.refreshLayout.post(new StopRefreshOnStart(this));
    }

    @Override
    public void onError(String error) {
        // 停止刷新动画
        activity.refreshLayout.post(new StopRefreshOnError(this));
    }

    @Override
    public void onSuccess(JSONObject json) {
        // A null response only shows a toast and returns before the spinner is stopped.
        if (json == null) {
            ToastUtil.showToast("数据异常...");
            return;
        }
        Logger.logWarn(SignActivity.className, json.toString());
        // 停止刷新动画
        activity.refreshLayout.post(new StopRefreshOnSuccess(this));
        if (json.optInt("status") == 0) {
            try {
                JSONObject object = json.optJSONObject("result");
                // 优惠券列表信息
                JSONArray jsonArray = object.optJSONArray("productList");
                activity.handleProductList(jsonArray.toString());
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }
}
