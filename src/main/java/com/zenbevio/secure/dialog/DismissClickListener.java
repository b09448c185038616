/*
 * Closes the given ConfirmDialog on click; it holds no other state and performs no other action.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final ConfirmDialog confirmDialog;

    DismissClickListener(ConfirmDialog confirmDialog) {
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        confirmDialog.dismiss();
    }
}
