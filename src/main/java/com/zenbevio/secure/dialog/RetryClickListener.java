/*
 * Restarts verification on click by calling SignCodeDialog.startVerify; every repeated click calls
 * it again.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

    final SignCodeDialog signCodeDialog;

    RetryClickListener(SignCodeDialog signCodeDialog) {
        this.signCodeDialog = signCodeDialog;
    }

    @Override
    public void onClick(View v) {
        signCodeDialog.startVerify();
    }
}
