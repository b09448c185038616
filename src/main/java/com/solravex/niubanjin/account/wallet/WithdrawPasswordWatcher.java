package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.widget.SixDigitWatcher;

/**
 * Verifies the trade password once six digits are typed into the redeem dialog.
 */
class WithdrawPasswordWatcher extends SixDigitWatcher {
    final WalletRansomActivity activity;

    WithdrawPasswordWatcher(WalletRansomActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onSixDigits(String password) {
        activity.verifyTradePassword(password);
    }
}
