package com.solravex.niubanjin.pay;

import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

/**
 * Reply to verify_code: result.code "1" means the SMS code is right and the order goes to the
 * payment SDK; otherwise the message is shown and the dialog stays.
 */
class VerifyCodeCallback extends JsonCallback {

    final PayManager payManager;
    final JSONObject order;

    VerifyCodeCallback(PayManager payManager, JSONObject order) {
        this.payManager = payManager;
        this.order = order;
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
        JSONObject result = data.optJSONObject("result");
        if (data.optInt("status", -1) == 0 && result != null && "1".equals(result.optString("code"))) {
            payManager.payDialog.dismiss();
            payManager.startPay(order);
        } else {
            payManager.showAlert(result != null ? result.optString("msg") : data.optString("msg"));
        }
    }
}
