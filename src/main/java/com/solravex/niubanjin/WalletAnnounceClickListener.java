/*
 * Opens the tapped announcement's url and title through WalletFragment.openWebPage, using position
 * as an index into the fragment's current announces list.
 */
package com.solravex.niubanjin;

import com.solravex.niubanjin.entity.Announce;
import com.solravex.niubanjin.wallet.OnPositionClickListener;

class WalletAnnounceClickListener implements OnPositionClickListener {
	final WalletFragment wallet;

	WalletAnnounceClickListener(WalletFragment walletFragment) {
		wallet = walletFragment;
	}

	@Override
	public void onPositionClick(int position) {
		Announce ad = wallet.announces.get(position);
		wallet.openWebPage(ad.url, ad.title);
	}
}
