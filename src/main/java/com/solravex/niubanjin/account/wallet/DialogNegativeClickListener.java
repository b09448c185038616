/*
 * Click handler for the success dialog's close button. It finishes WalletRansomActivity, which
 * ends the withdrawal screen.
 */
package com.solravex.niubanjin.account.wallet;

import android.view.View;

class DialogNegativeClickListener implements View.OnClickListener {

    final WalletRansomActivity activity;

    DialogNegativeClickListener(WalletRansomActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
