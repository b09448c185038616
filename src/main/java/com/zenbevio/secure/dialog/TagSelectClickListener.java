/*
 * Confirms the year/month picker. The current values are read from the tags of the two text views
 * and handed to the DateSetListener, and then the dialog is closed. Without a listener the click
 * does nothing and the dialog stays open. The tags must hold Integers, since a null tag fails on
 * unboxing.
 */
package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.TextView;

final class TagSelectClickListener implements View.OnClickListener {

    final TextView yearView;
    final TextView monthView;
    final DateSetListener listener;
    final ConfirmDialog confirmDialog;

    TagSelectClickListener(DateSetListener listener, TextView yearView, TextView monthView, ConfirmDialog confirmDialog) {
        this.listener = listener;
        this.yearView = yearView;
        this.monthView = monthView;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onDateSet((Integer) yearView.getTag(), (Integer) monthView.getTag());
            confirmDialog.dismiss();
        }
    }
}
