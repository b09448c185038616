/*
 * Re-runs PayDialog.updateState whenever the watched view gains or loses focus; the hasFocus value
 * is ignored.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

class FocusRefreshListener implements View.OnFocusChangeListener {

    final PayDialog payDialog;

    FocusRefreshListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        payDialog.updateState();
    }
}
