/*
 * Click handler that asks PayManager to request an SMS code for the order it was built with,
 * passing along the payment dialog's send-code button.
 */
package com.solravex.niubanjin.pay;

import android.view.View;

import org.json.JSONObject;

class PayClickListener implements View.OnClickListener {

    final JSONObject order;
    final PayManager payActivity;

    PayClickListener(PayManager payActivity, JSONObject order) {
        this.payActivity = payActivity;
        this.order = order;
    }

    @Override
    public void onClick(View view) {
        // The button is looked up through payDialog at click time, not when the listener is
        // constructed.
        payActivity.requestSmsCode(order, payActivity.payDialog.sendCodeButton);
    }
}
