/*
 * Caches the name, amount and date text views of a withdraw_record_item row. WalletRecordAdapter
 * creates it for view type 2, and bindWithdrawRecord fills it with title, redeem amount and
 * request date and sets a click listener on itemView.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;

class WithdrawRecordViewHolder extends RecyclerView.ViewHolder {

    final WalletRecordAdapter adapter;

    TextView nameText;

    TextView moneyText;

    TextView dateText;

    public WithdrawRecordViewHolder(WalletRecordAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // These ids differ from the asset-detail row's because this holder inflates its own
        // layout.
        this.nameText = (TextView) itemView
                .findViewById(R.id.withdraw_record_item_name);
        this.moneyText = (TextView) itemView
                .findViewById(R.id.withdraw_record_item_money);
        this.dateText = (TextView) itemView
                .findViewById(R.id.withdraw_record_item_date);
    }
}
