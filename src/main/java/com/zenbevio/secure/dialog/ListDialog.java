/*
 * Shows rows of strings in a dialog and reports the clicked row through ItemSelectListener2.
 * setItems must be called before show, since show hands the current items to a new adapter.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.zenbevio.secure.adapter.ListItemAdapter;
import com.zenbevio.secure.res.ListLayout;
import com.zenbevio.secure.res.ViewIds;

public class ListDialog {
    /**
     * Static, so every show call replaces the adapter that all instances share.
     */
    static ListItemAdapter adapter;
    String[][] defaultItems = new String[0][];
    String[][] items;

    public void show(Context context, ItemSelectListener2 itemSelectListener2) {
        View layout = new ListLayout(context);
        ListView listView = (ListView) layout.findViewById(ViewIds.itemList);
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        adapter = new ListItemAdapter(context);
        adapter.setItems(this.items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemSelectListener(this, itemSelectListener2, confirmDialog));
        confirmDialog.setContent(layout);
        confirmDialog.setIcon(0);
        confirmDialog.show();
    }

    public void setItems(String[][] items) {
        this.items = items;
    }
}
