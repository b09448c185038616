/*
 * Routes clicks from the four expiry-date stepper buttons to DateDialogs, choosing by view id:
 * year up or down changes yearView, and month up or down changes monthView. Clicks from any other
 * view are ignored, so one instance can be shared by all four buttons.
 */
package com.zenbevio.secure.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.res.ViewIds;

final class CardFieldClickListener implements View.OnClickListener {

    final Context context;
    final TextView yearView;
    final TextView monthView;

    CardFieldClickListener(Context context, TextView yearView, TextView monthView) {
        this.context = context;
        this.yearView = yearView;
        this.monthView = monthView;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.YEAR_UP) {
            DateDialogs.incrementYear(context, yearView);
        } else if (id == ViewIds.YEAR_DOWN) {
            DateDialogs.decrementYear(context, yearView);
        } else if (id == ViewIds.MONTH_UP) {
            DateDialogs.incrementMonth(context, monthView);
        } else if (id == ViewIds.MONTH_DOWN) {
            DateDialogs.decrementMonth(context, monthView);
        }
    }
}
