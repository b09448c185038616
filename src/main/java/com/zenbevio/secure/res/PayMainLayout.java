package com.zenbevio.secure.res;

import android.content.Context;

import com.zenbevio.secure.layout.Column;

/**
 * Body of the pay dialogs: goods and amount, and the card row that opens the card picker.
 */
public class PayMainLayout extends Column {
    public PayMainLayout(Context context) {
        super(context);
        text(ViewIds.goodsInfoText, "");
        Column cardRow = add(new Column(context), ViewIds.cardSelectView);
        cardRow.setClickable(true);
        cardRow.text(ViewIds.cardInfoText, "");
    }
}
