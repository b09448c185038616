/*
 * BaseRecordFragment subclass whose only change is that getType2 returns 4.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

public class WithdrawDetailFragment extends BaseRecordFragment {
    @Override
    protected int getType2() {
        return 4;
    }
}
