/*
 * Handles the reply to PayManager's balance payment. It writes orderNo and moneyOrder back into
 * the manager and then tells the optional payListener. Every callback dismisses the manager's
 * loading dialog first. A network error fails without an alert, while a refused payment also shows
 * the server's message.
 */
package com.solravex.niubanjin.pay;

import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

/**
 * Reply to trade_balance: status 0 is paid (result.orderNo, and the amount as the backend booked
 * it); otherwise the message is shown and the payment failed.
 */
class BalancePayCallback extends JsonCallback {

    final PayManager payManager;

    BalancePayCallback(PayManager payManager) {
        this.payManager = payManager;
    }

    @Override
    public void onStart() {
        payManager.loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        payManager.loadingDialog.dismiss();
        if (payManager.payListener != null) {
            payManager.payListener.onPayFail();
        }
    }

    @Override
    public void onSuccess(JSONObject data) {
        payManager.loadingDialog.dismiss();
        JSONObject result = data.optJSONObject("result");
        // Needs both status 0 and a result object; a missing status defaults to -1 and counts as a
        // failure.
        if (data.optInt("status", -1) == 0 && result != null) {
            payManager.orderNo = result.optString("orderNo");
            // If the reply has no amount, the amount balancePay stored stays, e.g. "500".
            payManager.moneyOrder = result.optString("amount", payManager.moneyOrder);
            if (payManager.payListener != null) {
                payManager.payListener.onPaySuccess(payManager.orderNo, payManager.moneyOrder);
            }
        } else {
            payManager.showAlert(data.optString("msg"));
            if (payManager.payListener != null) {
                payManager.payListener.onPayFail();
            }
        }
    }
}
