/*
 * Row holder for WalletProtocolAdapter that looks up its three text views once when created.
 * Despite their names, they show the organisation name, protocol number and amount as bound by the
 * adapter.
 */
package com.solravex.niubanjin.account.wallet;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class WalletProtocolViewHolder extends BaseViewHolder {

    final WalletProtocolAdapter adapter;
    TextView incomeName;
    TextView incomeDate;
    TextView incomeMoney;

    public WalletProtocolViewHolder(WalletProtocolAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        this.incomeName = (TextView) itemView.findViewById(R.id.wallet_protocol_income_name);
        this.incomeDate = (TextView) itemView.findViewById(R.id.wallet_protocol_income_date);
        this.incomeMoney = (TextView) itemView.findViewById(R.id.wallet_protocol_income_money);
    }

}
