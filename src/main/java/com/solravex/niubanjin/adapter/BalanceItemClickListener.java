/*
 * Forwards a tap on a balance row to the adapter's item listener. It drops the tap when the
 * balance captured at bind time is zero or negative, or when no listener is set.
 */
package com.solravex.niubanjin.adapter;

import android.view.View;

class BalanceItemClickListener implements View.OnClickListener {
	final AccountPayAdapter adapter;
	final float balance;
	final int position;
	BalanceItemClickListener(AccountPayAdapter adapter, float balance, int position) {
		this.adapter = adapter;
		this.balance = balance;
		this.position = position;
	}	
	@Override
	public void onClick(View v) {
		if(balance<=0){
			return;
		}
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(position);
		}	
	}
}
