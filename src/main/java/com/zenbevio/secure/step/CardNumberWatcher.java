package com.zenbevio.secure.step;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

/**
 * SignConfirmStep's confirm is enabled once the four digits are entered.
 */
class CardNumberWatcher extends SimpleTextWatcher {
    final SignConfirmStep step;

    CardNumberWatcher(SignConfirmStep step) {
        this.step = step;
    }

    @Override
    public void afterTextChanged(Editable s) {
        step.confirmButton.setEnabled(s.toString().replace(" ", "").length() == 4);
    }
}
