/*
 * Builds two horizontal rows, month then year, each holding a "－" button, a value text and a "＋"
 * button under the ids passed in.
 */
package com.zenbevio.secure.res;

import android.content.Context;
import android.widget.LinearLayout;

import com.zenbevio.secure.layout.Column;

/**
 * Expiry picker body: month and year, each between its previous / next buttons.
 */
public class DatePickerLayout extends Column {
    public DatePickerLayout(Context context) {
        super(context);
        row(context, ViewIds.monthPrevButton, ViewIds.monthText, ViewIds.monthNextButton);
        row(context, ViewIds.yearPrevButton, ViewIds.yearText, ViewIds.yearNextButton);
    }

    private void row(Context context, int prev, int text, int next) {
        // The row itself gets id 0, so only its three children can be found by id.
        Column row = add(new Column(context), 0);
        row.setOrientation(LinearLayout.HORIZONTAL);
        // Width 0 with weight 1 on all three children splits the row into equal thirds; -2 is
        // WRAP_CONTENT height.
        row.button(prev, "－").setLayoutParams(new LayoutParams(0, -2, 1));
        row.text(text, "").setLayoutParams(new LayoutParams(0, -2, 1));
        row.button(next, "＋").setLayoutParams(new LayoutParams(0, -2, 1));
    }
}
