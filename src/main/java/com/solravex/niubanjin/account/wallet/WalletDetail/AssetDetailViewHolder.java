/*
 * Caches the name, amount and date text views of one account_wallet_detail_list_item row.
 * WalletRecordAdapter creates it for view type 1 and fills it in bindAssetDetail, so findViewById
 * runs once per inflated row rather than on every bind.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;

class AssetDetailViewHolder extends RecyclerView.ViewHolder {

    final WalletRecordAdapter adapter;

    TextView nameText;

    TextView moneyText;

    TextView dateText;

    public AssetDetailViewHolder(WalletRecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Each cast needs the row layout to hold a TextView with that id; a missing id leaves the
        // field null.
        this.nameText = (TextView) itemView
                .findViewById(R.id.account_wallet_detail_list_name);
        this.moneyText = (TextView) itemView
                .findViewById(R.id.account_wallet_detail_list_money);
        this.dateText = (TextView) itemView
                .findViewById(R.id.account_wallet_detail_list_date);
    }
}
