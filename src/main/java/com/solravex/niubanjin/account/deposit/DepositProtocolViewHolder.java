/*
 * Caches the four text views of a protocol row inflated from the shared income row layout. Its
 * fields point at the income ids by slot: numberView sits on the date id, amountView on the money
 * id and dateView on the mark id.
 */
package com.solravex.niubanjin.account.deposit;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class DepositProtocolViewHolder extends BaseViewHolder {

	TextView nameView;

	TextView numberView;

	TextView amountView;

	TextView dateView;

	final DepositProtocolAdapter adapter;

	public DepositProtocolViewHolder(DepositProtocolAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		nameView = (TextView) itemView.findViewById(R.id.account_deposit_income_name);
		numberView = (TextView) itemView.findViewById(R.id.account_deposit_income_date);
		amountView = (TextView) itemView.findViewById(R.id.account_deposit_income_money);
		dateView = (TextView) itemView.findViewById(R.id.account_deposit_income_mark);
	}
}
