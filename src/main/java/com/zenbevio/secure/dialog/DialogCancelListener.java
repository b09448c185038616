/*
 * Calls cancel() on the card picker dialog whenever the bound view is clicked, holding no other
 * state.
 */
package com.zenbevio.secure.dialog;

import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final CardPickerDialog cardPicker;

    DialogCancelListener(CardPickerDialog cardPicker) {
        this.cardPicker = cardPicker;
    }

    @Override
    public void onClick(View v) {
        cardPicker.cancel();
    }
}
