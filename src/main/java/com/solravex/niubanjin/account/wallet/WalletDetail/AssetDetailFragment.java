/*
 * BaseRecordFragment subclass whose only change is that getType2 returns 3.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

public class AssetDetailFragment extends BaseRecordFragment {
    @Override
    protected int getType2() {
        return 3;
    }
}
