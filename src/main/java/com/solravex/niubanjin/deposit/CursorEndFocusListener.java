/*
 * Moves the cursor of a DivisionEditText to the end of its text whenever the field gains focus;
 * losing focus changes nothing.
 */
package com.solravex.niubanjin.deposit;

import android.view.View;

class CursorEndFocusListener implements View.OnFocusChangeListener {

    final DivisionEditText editText;

    CursorEndFocusListener(DivisionEditText dvtEditText) {
        editText = dvtEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            editText.setSelection(editText.getText().toString().length());
        }
    }
}
