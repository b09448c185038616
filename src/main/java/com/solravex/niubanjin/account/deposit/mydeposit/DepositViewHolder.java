/*
 * Holds the views of one deposit row. They are looked up once when the row is inflated, so
 * DepositListAdapter can set text and backgrounds on each bind without searching the layout again.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class DepositViewHolder extends BaseViewHolder {

    /**
     * Owning adapter, passed in by DepositListAdapter.createHolder.
     */
    final DepositListAdapter adapter;
    TextView time, name, statusText, income, limit, money;
    RelativeLayout titleBackground;

    public DepositViewHolder(DepositListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        time = (TextView) view.findViewById(R.id.account_deposit_list_time);
        name = (TextView) view.findViewById(R.id.account_deposit_list_name);
        // The status label is found under the id account_deposit_list_collect.
        statusText = (TextView) view.findViewById(R.id.account_deposit_list_collect);
        income = (TextView) view.findViewById(R.id.account_deposit_list_income);
        limit = (TextView) view.findViewById(R.id.account_deposit_list_limit);
        money = (TextView) view.findViewById(R.id.account_deposit_list_money);
        titleBackground = (RelativeLayout) view.findViewById(R.id.title_background);
    }
}
