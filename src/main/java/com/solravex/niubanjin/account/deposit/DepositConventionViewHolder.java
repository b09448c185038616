/*
 * Caches the three text views of one convention row. The ids it looks up carry the income-list
 * prefix, so the convention row layout must define those ids.
 */
package com.solravex.niubanjin.account.deposit;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class DepositConventionViewHolder extends BaseViewHolder {

	TextView nameView;

	TextView dateView;

	TextView moneyView;

	/**
	 * Reference to the owning adapter, set once at construction.
	 */
	final DepositConventionAdapter adapter;

	public DepositConventionViewHolder(DepositConventionAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		nameView = (TextView) itemView.findViewById(R.id.account_deposit_income_name);
		dateView = (TextView) itemView.findViewById(R.id.account_deposit_income_date);
		moneyView = (TextView) itemView.findViewById(R.id.account_deposit_income_money);
	}
}
