package com.solravex.niubanjin.deposit;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands the payment password to the dialog's listener once six digits are typed, and closes the
 * dialog.
 */
class PasswordTextWatcher implements TextWatcher {
    final PasswordDialogFragment dialog;

    PasswordTextWatcher(PasswordDialogFragment dialog) {
        this.dialog = dialog;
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
            dialog.dismiss();
            if (dialog.listener != null) {
                dialog.listener.onPasswordEntered(s.toString());
            }
        }
    }
}
