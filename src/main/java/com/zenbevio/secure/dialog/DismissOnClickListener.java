/*
 * Negative-button handler for AgreementListDialog. It dismisses the dialog passed to onClick, so
 * the stored agreementListDialog reference is never read.
 */
package com.zenbevio.secure.dialog;

import android.content.DialogInterface;

class DismissOnClickListener implements DialogInterface.OnClickListener {

    final AgreementListDialog agreementListDialog;

    DismissOnClickListener(AgreementListDialog agreementListDialog) {
        this.agreementListDialog = agreementListDialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
