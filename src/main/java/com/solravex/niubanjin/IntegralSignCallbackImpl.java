/*
 * Action callback for the account fragment. Confirming only logs a warning, while cancelling opens
 * SignActivity with mode 2 through the fragment's startActivity.
 */
package com.solravex.niubanjin;

import android.content.Intent;

import com.solravex.niubanjin.account.integral.SignActivity;
import com.solravex.niubanjin.utils.Logger;

class IntegralSignCallbackImpl implements ActionCallback {
    final AccountFragment activity;

    IntegralSignCallbackImpl(AccountFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Logger.logWarn(activity.TAG, "onClose");
    }

    @Override
    public void onCancel() {
        Intent intent = new Intent(activity.getActivity(), SignActivity.class);
        intent.putExtra("mode", 2);
        activity.startActivity(intent);

    }
}
