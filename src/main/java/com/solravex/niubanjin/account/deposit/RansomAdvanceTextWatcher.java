package com.solravex.niubanjin.account.deposit;

import com.solravex.niubanjin.widget.SixDigitWatcher;

/**
 * Submits the early redemption once the six-digit trade password is entered in the detail dialog.
 */
class RansomAdvanceTextWatcher extends SixDigitWatcher {
    final RansomAdvanceActivity activity;

    RansomAdvanceTextWatcher(RansomAdvanceActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSixDigits(String password) {
        activity.submitWithPassword(password);
    }
}
