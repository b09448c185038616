/*
 * Holds the views of one balance row from balance_listview_item. The title, amount and pay icon
 * are what AccountPayAdapter grays out for an empty balance; the selection mark and the tappable
 * layout complete the row.
 */
package com.solravex.niubanjin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;

class BalanceViewHolder extends RecyclerView.ViewHolder {
	final AccountPayAdapter adapter;
	public TextView balanceTitle;
	public TextView availMoney;
	public ImageView selectedIcon;
	public RelativeLayout payLayout;
	public ImageView payIcon;
	
	public BalanceViewHolder(AccountPayAdapter adapter, View v) {
		super(v);
		this.adapter = adapter;
		balanceTitle = (TextView) v.findViewById(R.id.tv_balance_pay_title);
		availMoney = (TextView)v.findViewById(R.id.tv_avail_money);
		selectedIcon = (ImageView) v.findViewById(R.id.iv_account_pay_selected);
		payLayout = (RelativeLayout) v.findViewById(R.id.account_pay_layout);
		payIcon = (ImageView) v.findViewById(R.id.iv_account_pay);
	}
}
