package com.solravex.niubanjin.pay;

import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

/**
 * Reply to a payment report: nothing to show, the user has already seen the result.
 */
class ReportCallback extends JsonCallback {

    ReportCallback() {
        super(false);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onSuccess(JSONObject data) {
    }
}
