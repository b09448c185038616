/*
 * Holds the views of one bank row from bank_listview_item: logo, bank name, card ending, warning
 * text, selection icon and tappable layout. They are looked up once so AccountPayAdapter can fill
 * them on each bind.
 */
package com.solravex.niubanjin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;

class BankViewHolder extends RecyclerView.ViewHolder {
	final AccountPayAdapter adapter;
	public ImageView bankLogo;
	public TextView bankName;
	public TextView cardEnd;
	public TextView warningText;
	public ImageView payIcon;
	public RelativeLayout payLayout;
	
	public BankViewHolder(AccountPayAdapter adapter, View v) {
		super(v);
		this.adapter = adapter;

		bankLogo = (ImageView)v.findViewById(R.id.acount_deposit_bank_logo);
		bankName = (TextView)v.findViewById(R.id.account_deposit_bank);
		cardEnd = (TextView)v.findViewById(R.id.account_deposit_end);
		warningText = (TextView)v.findViewById(R.id.tv_warning);
		// This icon is what marks the bank row as selected.
		payIcon = (ImageView) v.findViewById(R.id.iv_bank_pay);
		payLayout = (RelativeLayout) v.findViewById(R.id.bank_pay_layout);
	}
}
