/*
 * Keeps the title, date and amount text views of one deposit record row, looked up once when the
 * row is inflated so binding only has to set text.
 */
package com.solravex.niubanjin.deposit;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class DepositRecordViewHolder extends BaseViewHolder {
	final DepositRecordAdapter adapter;

	TextView titleView;
	TextView dateView;
	TextView amountView;

	public DepositRecordViewHolder(final DepositRecordAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
		titleView = (TextView) itemView.findViewById(R.id.item_title);
		dateView = (TextView) itemView.findViewById(R.id.item_date);
		amountView = (TextView) itemView.findViewById(R.id.item_text);
	}

}
