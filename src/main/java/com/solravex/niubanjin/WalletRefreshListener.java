/*
 * Passes each refresh event from MainActivity on to WalletFragment.refreshIncome.
 */
package com.solravex.niubanjin;

class WalletRefreshListener implements RefreshListener {
	final WalletFragment wallet;

	WalletRefreshListener(WalletFragment walletFragment) {
		wallet = walletFragment;
	}

	@Override
	public void refresh() {
		wallet.refreshIncome();
	}
}
