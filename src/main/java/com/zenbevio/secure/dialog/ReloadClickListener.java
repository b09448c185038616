/*
 * Calls CardVerifyDialog.submitCode on every click, with no check of the dialog state or the
 * countdown.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {

    final CardVerifyDialog cardVerifyDialog;

    ReloadClickListener(CardVerifyDialog cardVerifyDialog) {
        this.cardVerifyDialog = cardVerifyDialog;
    }

    @Override
    public void onClick(View v) {
        cardVerifyDialog.submitCode();
    }
}
