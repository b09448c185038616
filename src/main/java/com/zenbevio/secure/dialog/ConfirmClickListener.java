/*
 * Submits the PayDialog on click, but only when isReady() reports true; otherwise the click has no
 * effect.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

    final PayDialog payDialog;

    ConfirmClickListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void onClick(View v) {
        if (payDialog.isReady()) {
            payDialog.submit();
        }
    }
}
