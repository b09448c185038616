/*
 * Turns a payment result string, posted as message what 1, into a success or failure report.
 * Success needs all three of these: a ret_code of "0000", a result_pay of "SUCCESS" in any letter
 * case, and a no_order value. Every other outcome passes the raw result and the stored order
 * number to submitCallbackMsg, shows ret_msg in an alert and calls onPayFail. Two PayManager
 * references are held: a weak one that supplies the listener and the alert, and a strong one that
 * supplies order data and submitCallbackMsg.
 */
package com.solravex.niubanjin.pay;

import android.os.Handler;
import android.os.Message;

import com.solravex.niubanjin.utils.Logger;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public class PayResultHandler extends Handler {

    private WeakReference<PayManager> activityRef;
    final PayManager payActivity;

    public PayResultHandler(PayManager payActivity, PayManager activity) {
        this.payActivity = payActivity;
        activityRef = new WeakReference<PayManager>(activity);
    }

    @Override
    public void handleMessage(Message msg) {
        String result = (String) msg.obj;
        // If the weakly held manager has been collected, the listener and the alert are both
        // skipped, but submitCallbackMsg still runs through the strong reference.
        PayManager activity = activityRef.get();
        PayCallback2 listener = null;

        if (activity != null)
            listener = activity.payListener;

        JSONObject retJson = com.zenbevio.b.a.a_2.a(result);
        String retCode = retJson.optString("ret_code");
        String retMsg = retJson.optString("ret_msg");

        switch (msg.what) {
            case 1:             //订单支付结果
                Logger.logWarn(PayManager.TAG, "PAY RESULT: " + result + "   " + retCode + "   " + retMsg);

                if ("0000".equals(retCode)) {
                    String orderNo = retJson.optString("no_order", null);

                    if ("SUCCESS".equalsIgnoreCase(retJson.optString("result_pay")) && orderNo != null) {
                        if (listener != null)
                            listener.onPaySuccess(orderNo, payActivity.moneyOrder);
                    } else {
                        payActivity.submitCallbackMsg(payActivity.orderNo, result);

                        if (activity != null)
                            activity.showAlert(retMsg);
                        if (listener != null)
                            listener.onPayFail();
                    }
                } else {
                    payActivity.submitCallbackMsg(payActivity.orderNo, result);

                    if (activity != null)
                        activity.showAlert(retMsg);
                    if (listener != null)
                        listener.onPayFail();
                }
                break;

            default:
                break;
        }

        super.handleMessage(msg);
    }
}
