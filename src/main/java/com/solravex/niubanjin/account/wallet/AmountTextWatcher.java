package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.widget.SixDigitWatcher;

/**
 * Submits the roll-out with the trade password once six characters are typed.
 */
class AmountTextWatcher extends SixDigitWatcher {
    final RollOutActivity activity;

    AmountTextWatcher(RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSixDigits(String password) {
        activity.submitRollOut(password);
    }
}
