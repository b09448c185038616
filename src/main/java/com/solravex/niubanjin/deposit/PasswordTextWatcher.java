package com.solravex.niubanjin.deposit;

import com.solravex.niubanjin.widget.SixDigitWatcher;

/**
 * Hands the payment password to the dialog's listener once six digits are typed, and closes the
 * dialog.
 */
class PasswordTextWatcher extends SixDigitWatcher {
    final PasswordDialogFragment dialog;

    PasswordTextWatcher(PasswordDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    protected void onSixDigits(String password) {
        dialog.dismiss();
        if (dialog.listener != null) {
            dialog.listener.onPasswordEntered(password);
        }
    }
}
