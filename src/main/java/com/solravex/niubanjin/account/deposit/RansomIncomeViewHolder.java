/*
 * Caches the four text views of one ransom income row, looked up once in the constructor. The ids
 * are the same ones DepositProtocolViewHolder uses, since both rows come from the same layout.
 */
package com.solravex.niubanjin.account.deposit;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class RansomIncomeViewHolder extends BaseViewHolder {

	TextView nameView;

	TextView dateView;

	TextView moneyView;

	TextView markView;

	final RansomIncomeAdapter adapter;

	public RansomIncomeViewHolder(RansomIncomeAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		nameView = (TextView) itemView.findViewById(R.id.account_deposit_income_name);
		dateView = (TextView) itemView.findViewById(R.id.account_deposit_income_date);
		moneyView = (TextView) itemView.findViewById(R.id.account_deposit_income_money);
		markView = (TextView) itemView.findViewById(R.id.account_deposit_income_mark);

	}
}
