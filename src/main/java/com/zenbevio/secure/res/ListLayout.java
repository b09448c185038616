/*
 * A column holding only a ListView registered under ViewIds.itemList.
 */
package com.zenbevio.secure.res;

import android.content.Context;
import android.widget.ListView;

import com.zenbevio.secure.layout.Column;

/**
 * A list dialog body.
 */
public class ListLayout extends Column {
    public ListLayout(Context context) {
        super(context);
        add(new ListView(context), ViewIds.itemList);
    }
}
