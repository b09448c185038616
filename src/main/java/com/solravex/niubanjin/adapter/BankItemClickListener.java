/*
 * Forwards a tap on a bank row to the adapter's item listener, with the row position fixed at bind
 * time. Without a listener the tap does nothing.
 */
package com.solravex.niubanjin.adapter;

import android.view.View;

class BankItemClickListener implements View.OnClickListener {
	final AccountPayAdapter adapter;
	final int position;
	BankItemClickListener(AccountPayAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		if (adapter.itemClickListener != null) {
			adapter.itemClickListener.onItemClick(position);
		}
	}
}
