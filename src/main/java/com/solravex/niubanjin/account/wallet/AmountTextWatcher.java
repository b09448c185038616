package com.solravex.niubanjin.account.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Submits the roll-out with the trade password once six characters are typed.
 */
class AmountTextWatcher implements TextWatcher {

    final RollOutActivity activity;

    AmountTextWatcher(RollOutActivity activity) {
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
        if (s.length() == 6) {
            activity.submitRollOut(s.toString());
        }
    }
}
