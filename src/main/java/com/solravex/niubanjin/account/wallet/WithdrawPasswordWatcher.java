package com.solravex.niubanjin.account.wallet;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Verifies the trade password once six digits are typed into the redeem dialog.
 */
class WithdrawPasswordWatcher implements TextWatcher {

    final WalletRansomActivity activity;

    WithdrawPasswordWatcher(WalletRansomActivity activity) {
        this.activity = activity;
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
            activity.verifyTradePassword(s.toString());
        }
    }
}
