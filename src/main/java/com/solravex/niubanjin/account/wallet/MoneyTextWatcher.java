/*
 * Text watcher that recomputes the daily interest shown in DepositActivity after each edit of the
 * amount.
 */
package com.solravex.niubanjin.account.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.solravex.niubanjin.utils.MoneyFormat;

/**
 * Updates the daily-interest line of DepositActivity as the amount is typed.
 */
class MoneyTextWatcher implements TextWatcher {

    final DepositActivity activity;

    MoneyTextWatcher(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Works in afterTextChanged, so calcDailyInterest gets the whole edited text; its result
        // is formatted by MoneyFormat and shown in dayRateText.
        activity.dayRateText.setText(MoneyFormat.formatAmount(activity.calcDailyInterest(s.toString())));
    }
}
