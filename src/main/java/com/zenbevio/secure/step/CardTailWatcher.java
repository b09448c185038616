package com.zenbevio.secure.step;

import android.text.Editable;

import com.zenbevio.secure.util.SimpleTextWatcher;

/**
 * BankCardStep's confirm is enabled once a 6-digit code is entered.
 */
class CardTailWatcher extends SimpleTextWatcher {
    final BankCardStep step;

    CardTailWatcher(BankCardStep step) {
        this.step = step;
    }

    @Override
    public void afterTextChanged(Editable s) {
        step.confirmButton.setEnabled(s.toString().replace(" ", "").length() == 6);
    }
}
