/*
 * Builds and shows a year and month picker dialog. Each label keeps its number both as text and as
 * an Integer tag. The step helpers read the tag, move it by one and rewrite both, so the tag holds
 * the current value. One CardFieldClickListener serves all four arrow buttons and gets both
 * labels. The confirm listener gets the same labels plus the caller's DateSetListener, and the
 * dialog is returned already shown.
 */
package com.zenbevio.secure.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.res.CancelButton;
import com.zenbevio.secure.res.ConfirmButton;
import com.zenbevio.secure.res.DatePickerLayout;
import com.zenbevio.secure.res.StringRes;
import com.zenbevio.secure.res.ViewIds;

import java.util.Locale;

public class DateDialogs {
    /**
     * Initial values are shown as given, without range checks. A year of 2100 displays and then
     * steps up to 2101, because only the exact bounds wrap.
     */
    public static Dialog show(Context context, int year, int month, DateSetListener dateSetListener) {
        ConfirmDialog confirmDialog = new ConfirmDialog(context);
        View layout = new DatePickerLayout(context);
        TextView monthText = (TextView) layout.findViewById(ViewIds.monthText);
        TextView yearText = (TextView) layout.findViewById(ViewIds.yearText);
        setYearText(context, yearText, year);
        setMonthText(context, monthText, month);
        CardFieldClickListener cardFieldClickListener = new CardFieldClickListener(context, yearText, monthText);
        layout.findViewById(ViewIds.monthPrevButton).setOnClickListener(cardFieldClickListener);
        layout.findViewById(ViewIds.monthNextButton).setOnClickListener(cardFieldClickListener);
        layout.findViewById(ViewIds.yearPrevButton).setOnClickListener(cardFieldClickListener);
        layout.findViewById(ViewIds.yearNextButton).setOnClickListener(cardFieldClickListener);
        confirmDialog.addButton(new DismissClickListener(confirmDialog), StringRes.cancel, new CancelButton(context));
        confirmDialog.addButton(new TagSelectClickListener(dateSetListener, yearText, monthText, confirmDialog), StringRes.confirm, new ConfirmButton(context));
        confirmDialog.showButtons();
        confirmDialog.setTitle(StringRes.selectDateTitle);
        confirmDialog.setContent(layout);
        confirmDialog.show();
        return confirmDialog;
    }

    private static void setMonthText(Context context, TextView textView, int month) {
        // Text comes from StringRes.monthFormat, while the tag keeps the plain number for the step
        // helpers.
        textView.setText(String.format(Locale.getDefault(), StringRes.monthFormat, Integer.valueOf(month)));
        textView.setTag(Integer.valueOf(month));
    }

    private static void setYearText(Context context, TextView textView, int year) {
        textView.setText(year + "");
        textView.setTag(Integer.valueOf(year));
    }

    // Months wrap around between 12 and 1
    static void incrementMonth(Context context, TextView textView) {
        // The tag must hold the Integer stored by setMonthText. Stepping up from 12 gives 1, and
        // from 5 gives 6.
        Integer tag = (Integer) textView.getTag();
        setMonthText(context, textView, tag.intValue() == 12 ? 1 : Integer.valueOf(tag.intValue() + 1).intValue());
    }

    static void decrementMonth(Context context, TextView textView) {
        Integer tag = (Integer) textView.getTag();
        // Stepping down from 1 gives 12, and from 3 gives 2.
        setMonthText(context, textView, tag.intValue() == 1 ? 12 : Integer.valueOf(tag.intValue() - 1).intValue());
    }

    // Years wrap around between 2099 and 2013
    static void incrementYear(Context context, TextView textView) {
        Integer tag = (Integer) textView.getTag();
        // 2099 steps up to 2013, and 2050 becomes 2051.
        setYearText(context, textView, tag.intValue() == 2099 ? 2013 : tag.intValue() + 1);
    }

    static void decrementYear(Context context, TextView textView) {
        Integer tag = (Integer) textView.getTag();
        setYearText(context, textView, tag.intValue() == 2013 ? 2099 : tag.intValue() - 1);
    }
}
