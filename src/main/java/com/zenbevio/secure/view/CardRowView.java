package com.zenbevio.secure.view;

import android.content.Context;

import com.zenbevio.secure.layout.Column;
import com.zenbevio.secure.res.ViewIds;

/**
 * One row of the card picker: the card and a note under it.
 */
public class CardRowView extends Column {
    public CardRowView(Context context) {
        super(context);
        text(ViewIds.ITEM_TITLE, "");
        text(ViewIds.ITEM_MESSAGE, "");
    }
}
