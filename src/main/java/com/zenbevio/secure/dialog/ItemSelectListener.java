package com.zenbevio.secure.dialog;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener {

    final ListDialog listDialog;
    final ItemSelectListener2 listener;
    final ConfirmDialog confirmDialog;

    ItemSelectListener(ListDialog listDialog, ItemSelectListener2 listener, ConfirmDialog confirmDialog) {
        this.listDialog = listDialog;
        this.listener = listener;
        this.confirmDialog = confirmDialog;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Reads the adapter of the clicked list; items must be String arrays, and the listener hears
        // before the dialog closes.
        String[] atom = (String[]) parent.getItemAtPosition(position);
        listener.onItemSelected(atom);
        confirmDialog.dismiss();
    }
}
