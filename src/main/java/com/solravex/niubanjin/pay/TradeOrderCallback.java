package com.solravex.niubanjin.pay;

import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

/**
 * Reply to trade_order: result is the signed merchant order. With a notice the SMS dialog comes
 * first; otherwise the order goes straight to the payment SDK.
 */
class TradeOrderCallback extends JsonCallback {

    final PayManager payManager;
    final String notice;

    TradeOrderCallback(PayManager payManager, String notice) {
        this.payManager = payManager;
        this.notice = notice;
    }

    @Override
    public void onStart() {
        payManager.loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        payManager.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        payManager.loadingDialog.dismiss();
        JSONObject order = data.optJSONObject("result");
        if (data.optInt("status", -1) != 0 || order == null) {
            payManager.showAlert(data.optString("msg"));
        } else if (notice != null && notice.length() > 0) {
            payManager.payDialog = new PaySmsDialog(payManager, order, notice);
            payManager.payDialog.show();
        } else {
            payManager.startPay(order);
        }
    }
}
