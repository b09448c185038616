/*
 * Handles the checkout response for a PayActivity: when ApiResults extracts a non-null content
 * string, it opens the pay confirmation for the stored amount. Every callback dismisses the
 * loading dialog without a null check, so that dialog must be set before the request starts.
 */
package com.solravex.niubanjin.deposit;

import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.ApiResults;

import org.json.JSONObject;

class CheckoutCallback extends JsonCallback {

    final PayActivity activity;
    final float amount;

    CheckoutCallback(PayActivity activity, float amount) {
        this.activity = activity;
        this.amount = amount;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String reason) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        String content = ApiResults.extractString(response);
        if (content != null) {
            activity.showPayConfirm(this.amount, content);
        }
        activity.loadingDialog.dismiss();
    }
}
