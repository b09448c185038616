/*
 * Adapts a table of string pairs to padded text rows, where each row's first entry is its value
 * and the second, when present, its label.
 */
package com.zenbevio.secure.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenbevio.secure.util.CommonUtil;

/**
 * Rows of {value, label} pairs; the label is shown.
 */
public class ListItemAdapter extends BaseAdapter {

    private final Context context;
    private String[][] items = new String[0][];

    public ListItemAdapter(Context context) {
        this.context = context;
    }

    public void setItems(String[][] items) {
        // Null becomes an empty table, so the list shows no rows; a non-null array is kept as
        // given, not copied.
        this.items = items != null ? items : new String[0][];
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String[] getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int pad = CommonUtil.dip2px(context, 12);
        view.setPadding(pad, pad, pad, pad);
        String[] item = items[position];
        // Shows the label at index 1, or falls back to the value when a row has only one entry;
        // e.g. {"01", "Savings"} shows Savings, and {"01"} shows 01.
        view.setText(item.length > 1 ? item[1] : item[0]);
        return view;
    }
}
