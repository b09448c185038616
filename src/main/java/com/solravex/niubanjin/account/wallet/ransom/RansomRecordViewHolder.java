/*
 * Holds one row's title, date and amount TextViews, found once when the row is inflated, so
 * binding only sets text. It also keeps the adapter that created it.
 */
package com.solravex.niubanjin.account.wallet.ransom;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class RansomRecordViewHolder extends BaseViewHolder {

	final RansomRecordAdapter adapter;
	TextView titleText;//名称
	TextView dateText;//日期
	TextView amountText;//金额

	public RansomRecordViewHolder(
			RansomRecordAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		titleText = (TextView) itemView.findViewById(R.id.account_deposit_income_name);
		dateText = (TextView) itemView.findViewById(R.id.account_deposit_income_date);
		amountText = (TextView) itemView.findViewById(R.id.account_deposit_income_money);
	}
}
