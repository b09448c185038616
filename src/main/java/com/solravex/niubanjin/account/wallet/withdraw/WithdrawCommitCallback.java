/*
 * Handles the reply to a withdrawal submission. A non-empty data string from
 * ApiResults.extractString opens the fee and password dialog through showWithdrawDetailDialog.
 * Each callback closes the activity's loading dialog if one exists.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import com.solravex.niubanjin.utils.ApiResults;
import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

class WithdrawCommitCallback extends JsonCallback {
    final WithdrawActivity activity;

    WithdrawCommitCallback(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        String dataRaw = ApiResults.extractString(response);
        // A null or empty string opens nothing and leaves the user on the form.
        if (dataRaw != null && dataRaw.length() > 0) {
            activity.showWithdrawDetailDialog(dataRaw);
        }
        // The loading dialog is closed only after the detail dialog has been created and shown.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }
}
