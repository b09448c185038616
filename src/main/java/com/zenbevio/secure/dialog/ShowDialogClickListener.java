/*
 * Opens a new card picker for SignCodeDialog, first dismissing any earlier one and ignoring errors
 * from that dismissal. The list comes from the session's query result at click time, and picks
 * return through payCallback, which is set before show().
 */
package com.zenbevio.secure.dialog;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {

    final SignCodeDialog signCodeDialog;

    ShowDialogClickListener(SignCodeDialog signCodeDialog) {
        this.signCodeDialog = signCodeDialog;
    }

    @Override
    public void onClick(View v) {
        if (signCodeDialog.cardPicker != null) {
            try {
                signCodeDialog.cardPicker.dismiss();
            } catch (Exception e) {
            }
        }
        signCodeDialog.cardPicker = new CardPickerDialog(signCodeDialog.ll_pay_activity, signCodeDialog.session, signCodeDialog.session.getQueryResult().cardList);
        signCodeDialog.cardPicker.listener = signCodeDialog.payCallback;
        signCodeDialog.cardPicker.show();
    }
}
