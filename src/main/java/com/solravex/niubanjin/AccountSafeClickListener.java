/*
 * Click handler for the account screen's security entry. It starts SafeActivity from the
 * fragment's activity only when checkLogin passes; otherwise it does nothing further here.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.account.more.SafeActivity;

class AccountSafeClickListener implements View.OnClickListener {
	final AccountFragment accountFragment;

	AccountSafeClickListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onClick(View v) {
		if (accountFragment.checkLogin()) {
			Intent intent = new Intent();
			intent.setClass(accountFragment.getActivity(), SafeActivity.class);
			accountFragment.startActivity(intent);
		}
	}
}
