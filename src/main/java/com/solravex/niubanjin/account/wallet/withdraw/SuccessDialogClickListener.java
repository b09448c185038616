/*
 * Handles the confirm button of the withdrawal success dialog: it closes the dialog, then finishes
 * WithdrawActivity.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.view.View;

import com.solravex.niubanjin.widget.RollOutSuccessDialog;

class SuccessDialogClickListener implements View.OnClickListener {
    final WithdrawActivity activity;
    final RollOutSuccessDialog dialog;

    SuccessDialogClickListener(WithdrawActivity activity, RollOutSuccessDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps the dialog window from outliving its activity, which Android
        // would report as a leaked window.
        dialog.dismiss();
        activity.finish();
    }
}
