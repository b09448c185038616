/*
 * Guide dialog callback for the wallet. Confirm only logs; cancel runs checkLogin, which opens
 * registration when the user is logged out.
 */
package com.solravex.niubanjin;

import com.solravex.niubanjin.utils.Logger;

class WalletDialogListener implements ActionCallback {
	final WalletFragment wallet;

	WalletDialogListener(WalletFragment walletFragment) {
		wallet = walletFragment;
	}

	@Override
	public void onConfirm() {
		Logger.logWarn(WalletFragment.TAG, "onClose");
	}

	@Override
	public void onCancel() {
		wallet.checkLogin();
	}
}
