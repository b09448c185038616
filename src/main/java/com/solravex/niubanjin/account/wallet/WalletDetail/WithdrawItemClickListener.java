/*
 * Click handler that WalletRecordAdapter creates on each withdraw-row bind; it passes that row's
 * bound position to the adapter's itemClickListener and does nothing when none is set.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.view.View;

class WithdrawItemClickListener implements View.OnClickListener {

    final WalletRecordAdapter adapter;

    /**
     * Fixed when the row is bound and only updated when the row is bound again.
     */
    final int position;

    WithdrawItemClickListener(WalletRecordAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (this.adapter.itemClickListener != null) {
            this.adapter.itemClickListener.onItemClick(this.position);
        }
    }
}
