/*
 * Passes every refresh callback straight to AccountFragment.refreshData.
 */
package com.solravex.niubanjin;

class AccountRefreshListener implements RefreshListener {
	final AccountFragment accountFragment;

	AccountRefreshListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void refresh() {
		accountFragment.refreshData();
	}
}
