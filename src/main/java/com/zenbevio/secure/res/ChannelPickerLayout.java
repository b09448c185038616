/*
 * Builds a column with a horizontal RadioGroup of two tabs above a bank ListView. Callers reach
 * each view through its ViewIds constant.
 */
package com.zenbevio.secure.res;

import android.content.Context;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zenbevio.secure.layout.Column;

/**
 * Channel picker body: credit / debit tabs over the list of banks.
 */
public class ChannelPickerLayout extends Column {
    public ChannelPickerLayout(Context context) {
        super(context);
        RadioGroup group = add(new RadioGroup(context), ViewIds.CHANNEL_GROUP);
        group.setOrientation(RadioGroup.HORIZONTAL);
        // CHANNEL_PRIMARY is labelled as the credit card tab and CHANNEL_SECONDARY as the debit
        // card tab, in that left-to-right order.
        RadioButton primary = new RadioButton(context);
        primary.setId(ViewIds.CHANNEL_PRIMARY);
        primary.setText(StringRes.creditCard);
        group.addView(primary);
        RadioButton secondary = new RadioButton(context);
        secondary.setId(ViewIds.CHANNEL_SECONDARY);
        secondary.setText(StringRes.debitCard);
        group.addView(secondary);
        add(new ListView(context), ViewIds.CHANNEL_LIST);
    }
}
