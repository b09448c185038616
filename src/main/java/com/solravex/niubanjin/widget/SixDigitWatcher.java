package com.solravex.niubanjin.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Base of the trade-password watchers: hands the password on once six digits are typed.
 */
public abstract class SixDigitWatcher implements TextWatcher {

    protected abstract void onSixDigits(String password);

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 6) {
            onSixDigits(s.toString());
        }
    }
}
