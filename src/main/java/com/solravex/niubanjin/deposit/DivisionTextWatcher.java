/*
 * Rewrites a DivisionEditText's text on every change so the amount ends in "00", is cut to
 * maxLength, and is passed through the field's groupDigits. The cursor is then left just before
 * the last two characters.
 */
package com.solravex.niubanjin.deposit;

import android.text.Editable;
import android.text.TextWatcher;

class DivisionTextWatcher implements TextWatcher {

    final DivisionEditText editText;

    DivisionTextWatcher(DivisionEditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The watcher is detached during the rewrite so that setText below does not call this
        // method again; it is reattached at the end.
        editText.removeTextChangedListener(editText.watcher);
        String origin = s.toString().replace(editText.separator, "");
        origin = origin.equals("00") ? "" : origin;
        // Pad the entered amount so that it always ends in "00"
        if (!origin.endsWith("00") && !origin.isEmpty()) {
            // A lone "0" stays as it is, "50" becomes "500", and "5" becomes "500".
            if (origin.endsWith("0")) {
                if (!origin.equals("0")) {
                    origin += "0";
                }
            } else {
                origin += "00";
            }
        }
        // Input that is too long keeps its first maxLength - 2 characters plus "00", e.g. with
        // maxLength 8, "123456700" becomes "12345600".
        origin = origin.length() > editText.maxLength
                ? origin.substring(0, editText.maxLength - 2) + "00" : origin;
        editText.setText(editText.groupDigits(origin));
        if (editText.getText().toString().length() > 2) {
            editText.setSelection(editText.getText().toString().length() - 2);
        }
        editText.addTextChangedListener(editText.watcher);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
