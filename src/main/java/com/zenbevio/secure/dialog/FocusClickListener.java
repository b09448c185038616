/*
 * On click, makes the countdown view focusable and gives it focus, and only then submits the
 * payment through CardVerifyDialog.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

class FocusClickListener implements View.OnClickListener {

    final CardVerifyDialog cardVerifyDialog;

    FocusClickListener(CardVerifyDialog cardVerifyDialog) {
        this.cardVerifyDialog = cardVerifyDialog;
    }

    @Override
    public void onClick(View v) {
        cardVerifyDialog.countDownView.setFocusable(true);
        cardVerifyDialog.countDownView.requestFocus();
        cardVerifyDialog.submitPayment();
    }
}
