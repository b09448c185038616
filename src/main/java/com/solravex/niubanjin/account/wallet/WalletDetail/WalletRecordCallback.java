/*
 * JSON request callback for WalletRecordActivity. It passes the result string taken from the
 * response to applyResponse, and it dismisses the activity's loading dialog on start, on error and
 * after success. When extraction gives null, applyResponse is skipped but the dialog is still
 * dismissed.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import com.solravex.niubanjin.utils.ApiResults;
import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

class WalletRecordCallback extends JsonCallback {

    final WalletRecordActivity activity;

    WalletRecordCallback(WalletRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject object) {
        String result = ApiResults.extractString(object);

        if (result != null) {
            this.activity.applyResponse(result);
        }

        // Dismissed only after applyResponse returns, so the dialog stays up while the response is
        // applied.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
    }
}
