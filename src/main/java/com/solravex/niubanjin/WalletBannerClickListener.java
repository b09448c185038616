/*
 * Opens the selected banner's page. The position indexes the loaded banners when any exist and the
 * built-in defaults otherwise.
 */
package com.solravex.niubanjin;

import com.solravex.niubanjin.bean.AdBean;
import com.solravex.niubanjin.widget.OnPositionSelectedListener;

class WalletBannerClickListener implements OnPositionSelectedListener {
	final WalletFragment wallet;

	WalletBannerClickListener(WalletFragment walletFragment) {
		wallet = walletFragment;
	}

	@Override
	public void onPositionSelected(int position) {
		// openWebPage ignores invalid urls, so a banner without a valid link does nothing.
		if (wallet.banners.size() != 0) {
			AdBean ad = wallet.banners.get(position);
			wallet.openWebPage(ad.getRefUrl(), ad.getTitle());
		} else {
			AdBean ad = wallet.defaultBanners.get(position);
			wallet.openWebPage(ad.getRefUrl(), ad.getTitle());
		}
	}
}
