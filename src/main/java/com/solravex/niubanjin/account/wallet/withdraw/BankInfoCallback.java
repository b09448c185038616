/*
 * Receives the withdrawal-info reply requested by WithdrawActivity.requestWithdrawInfo and passes
 * the extracted data string to bindWithdrawInfo. Each callback, onStart included, closes the
 * activity's loading dialog.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import com.solravex.niubanjin.utils.ApiResults;
import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

class BankInfoCallback extends JsonCallback {
    final WithdrawActivity activity;

    BankInfoCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        String dataRaw = ApiResults.extractString(response);
        // When ApiResults.extractString yields null, nothing is bound and the bank and balance
        // views keep their layout defaults.
        if (dataRaw != null) {
            activity.bindWithdrawInfo(dataRaw);
        }
        activity.loadingDialog.dismiss();
    }
}
