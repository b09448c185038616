/*
 * Holds the views of one account_wallet_detail_list_item row for WalletDetailListAdapter: name,
 * amount and date text views, plus an arrow image that only the redemption branch of
 * onBindViewHolder shows.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class WalletDetailViewHolder extends BaseViewHolder {

    final WalletDetailListAdapter adapter;

    private RelativeLayout layout;

    public ImageView arrowImage;

    TextView nameText;

    TextView moneyText;

    TextView dateText;

    public WalletDetailViewHolder(WalletDetailListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // These ids match AssetDetailViewHolder's because both holders inflate the same row
        // layout.
        this.nameText = (TextView) itemView
                .findViewById(R.id.account_wallet_detail_list_name);
        this.moneyText = (TextView) itemView
                .findViewById(R.id.account_wallet_detail_list_money);
        this.dateText = (TextView) itemView
                .findViewById(R.id.account_wallet_detail_list_date);
        this.layout = (RelativeLayout) itemView.findViewById(R.id.account_wallet_detail_layout);
        this.arrowImage = (ImageView) itemView.findViewById(R.id.iv_arrow);
    }
}
