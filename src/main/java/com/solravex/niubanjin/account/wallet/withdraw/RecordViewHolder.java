/*
 * Holds one withdraw record row. It looks up the name, money and date text views once, when the
 * row is inflated, so RecordAdapter can fill them on each bind without searching again; the
 * adapter reference is kept but not read here.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class RecordViewHolder extends BaseViewHolder {

    TextView nameView;
    TextView moneyView;
    TextView dateView;
    final RecordAdapter adapter;

    public RecordViewHolder(RecordAdapter recordAdapter, View itemView) {
        super(itemView);
        adapter = recordAdapter;
        nameView = (TextView) itemView.findViewById(R.id.withdraw_record_item_name);
        moneyView = (TextView) itemView.findViewById(R.id.withdraw_record_item_money);
        dateView = (TextView) itemView.findViewById(R.id.withdraw_record_item_date);
    }
}
