/*
 * Dialog button handler that closes the dialog and moves a MainActivity to its second pager page.
 */
package com.solravex.niubanjin;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * "Invest now" of the register-success dialog: brings MainActivity to the deposit tab.
 */
class DepositClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    final MainActivity target;

    DepositClickListener(MainActivity activity, MainActivity target) {
        this.activity = activity;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("pagerIndex", 1);
        // The intent goes straight to target.onNewIntent instead of startActivity, so the running
        // activity switches to pagerIndex 1 without a new launch.
        target.onNewIntent(intent);
    }
}
