/*
 * Handles the server's answer to the trade password check started by TradePwdWatcher. Each
 * callback closes the activity's loading dialog if one exists, and a true result from
 * ApiResults.extractBoolean opens the withdrawal success dialog.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import com.solravex.niubanjin.utils.ApiResults;
import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONObject;

class TradePwdVerifyCallback extends JsonCallback {
    final TradePwdWatcher watcher;

    TradePwdVerifyCallback(TradePwdWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    public void onStart() {
        if (watcher.activity.loadingDialog != null) {
            watcher.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String msg) {
        if (watcher.activity.loadingDialog != null) {
            watcher.activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        if (watcher.activity.loadingDialog != null) {
            watcher.activity.loadingDialog.dismiss();
        }
        // A false result only closes the loading dialog, and the watcher has already dismissed the
        // password dialog, so the user is left on the form.
        if (ApiResults.extractBoolean(response)) {
            watcher.activity.showWithdrawSuccessDialog();
        }
    }
}
