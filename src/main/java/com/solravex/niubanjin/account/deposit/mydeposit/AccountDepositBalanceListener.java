/*
 * Passes each refresh() on to the activity's showBalances, so the three deposit amounts are
 * re-read and shown again.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import com.solravex.niubanjin.RefreshListener;

class AccountDepositBalanceListener implements RefreshListener {
	final AccountDepositActivity activity;

	AccountDepositBalanceListener(AccountDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void refresh() {
		activity.showBalances();
	}
}
