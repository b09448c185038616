/*
 * Holder for footer rows (view type 3); it keeps only the adapter, because onBindViewHolder fills
 * nothing in footers.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder {

    final WalletRecordAdapter adapter;

    public FooterViewHolder(WalletRecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
