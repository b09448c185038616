/*
 * Writes a picked expiry month and year into PayDialog's date view, clamping any date before the
 * current month to the current month.
 */
package com.zenbevio.secure.dialog;

import java.util.Calendar;
import java.util.Locale;

import com.zenbevio.secure.res.StringRes;

class ExpiryDateListener implements DateSetListener {

    final PayDialog payDialog;

    ExpiryDateListener(PayDialog payDialog) {
        this.payDialog = payDialog;
    }

    @Override
    public void onDateSet(int year, int month) {
        // The month is padded to two digits (5 becomes "05"), so the yyyyMM concatenation compares
        // correctly. Calendar.MONTH is 0-based, hence the +1 for the current month.
        String monthString = ((month < 10) ? "0" + month : "" + month);
        String yearString = "" + year;
        String currentMonthString = ((payDialog.calendar.get(Calendar.MONTH) + 1 < 10) ? "0" + (payDialog.calendar.get(Calendar.MONTH)
                + 1) : ""
                + (payDialog.calendar.get(Calendar.MONTH) + 1));
        String currentYearString = (payDialog.calendar.get(Calendar.YEAR) + currentMonthString);
        // Compared as yyyyMM integers: a pick of 2023/5 while the calendar holds June 2024 gives
        // 202305 < 202406, so the view shows 06 and 2024 instead.
        if (Integer.parseInt(yearString + monthString) < Integer.parseInt(currentYearString)) {
            payDialog.dateView.setText(String.format(Locale.getDefault(), StringRes.DATE_FORMAT, currentMonthString,
                    payDialog.calendar.get(Calendar.YEAR)));
            return;
        }
        payDialog.dateView.setText(String.format(Locale.getDefault(), StringRes.DATE_FORMAT, monthString, yearString));
    }
}
