/*
 * Normalizes a MoneyEditText after each edit by changing the Editable in place: a leading zero
 * gets a decimal point, text with no period is length-capped, and at most two decimals are kept.
 */
package com.solravex.niubanjin.deposit;

import android.text.Editable;
import android.text.TextWatcher;

class MoneyTextWatcher implements TextWatcher {

    final MoneyEditText editText;

    MoneyTextWatcher(MoneyEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int periodPos = text.indexOf(".");
        // Only one rule runs per edit: "05" becomes "0.5", a lone "." becomes "0.", and text with
        // no period is cut to maxLength - 3 characters.
        if (text.matches("0\\d")) {
            s.insert(1, ".");
        } else if (text.equals(".")) {
            s.insert(0, "0");
        } else if (periodPos < 0 && text.length() > editText.maxLength - 3) {
            s.delete(editText.maxLength - 3, text.length());
        } else if (periodPos > 0 && text.length() - 1 - periodPos > 2) {
            periodPos += 2;
            s.delete(periodPos, text.length() - 1);
        }
    }
}
