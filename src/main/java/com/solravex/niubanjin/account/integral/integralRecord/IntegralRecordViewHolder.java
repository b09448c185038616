/*
 * Row holder for the point-record list. It looks up the row layout's three text views once, at
 * creation, so binding only has to set their text. The adapter reference is stored but not read
 * here.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class IntegralRecordViewHolder extends BaseViewHolder
{
	final IntegralRecordAdapter adapter;

	TextView nameText;

	TextView moneyText;

	TextView dateText;

	public IntegralRecordViewHolder(IntegralRecordAdapter adapter, View itemView)
	{
		super(itemView);
		this.adapter = adapter;
		this.nameText = (TextView) itemView.findViewById(R.id.account_wallet_detail_list_name);
		this.moneyText = (TextView) itemView.findViewById(R.id.account_wallet_detail_list_money);
		this.dateText = (TextView) itemView.findViewById(R.id.account_wallet_detail_list_date);
	}
}
