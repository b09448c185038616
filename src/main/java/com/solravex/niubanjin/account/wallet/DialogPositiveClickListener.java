/*
 * Click handler for the success dialog's commit button. It finishes WalletRansomActivity, exactly
 * as the close button does.
 */
package com.solravex.niubanjin.account.wallet;

import android.view.View;

class DialogPositiveClickListener implements View.OnClickListener {

    final WalletRansomActivity activity;

    DialogPositiveClickListener(WalletRansomActivity outer) {
        activity = outer;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
