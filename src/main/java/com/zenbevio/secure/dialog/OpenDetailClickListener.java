/*
 * Opens a fresh card picker for CardVerifyDialog on click, wired to the dialog's payCallback so
 * that picks flow back into it.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

class OpenDetailClickListener implements View.OnClickListener {

    final CardVerifyDialog cardVerifyDialog;

    OpenDetailClickListener(CardVerifyDialog cardVerifyDialog) {
        this.cardVerifyDialog = cardVerifyDialog;
    }

    @Override
    public void onClick(View v) {
        // Any previous picker is dismissed first, with errors ignored, before the reference is
        // replaced.
        if (cardVerifyDialog.cardPicker != null) {
            try {
                cardVerifyDialog.cardPicker.dismiss();
            } catch (Exception e) {
            }
        }
        // The card list is read from the session's query result at click time, and the listener is
        // set before show().
        cardVerifyDialog.cardPicker = new CardPickerDialog(cardVerifyDialog.ll_pay_activity, cardVerifyDialog.session, cardVerifyDialog.session.getQueryResult().cardList);
        cardVerifyDialog.cardPicker.listener = cardVerifyDialog.payCallback;
        cardVerifyDialog.cardPicker.show();
    }
}
