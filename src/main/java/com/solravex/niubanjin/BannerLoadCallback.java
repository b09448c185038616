/*
 * Handles the banner request. With status 0 it parses "result" into WalletFragment.banners and,
 * when the list is non-empty, hands it to the banner pager with the default banners and indicator
 * dot drawables.
 */
package com.solravex.niubanjin;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

class BannerLoadCallback extends JsonCallback {
	final WalletFragment wallet;

	BannerLoadCallback(WalletFragment walletFragment) {
		wallet = walletFragment;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(String error) {
	}

	@Override
	public void onSuccess(JSONObject response) {
		Logger.logWarn(WalletFragment.TAG, response.toString());

		try {
			if (response.getInt("status") == 0) {
				String result = response.optString("result");
				wallet.banners = new Gson().fromJson(result,
						new BannerListTypeToken(this).getType());

				// An empty result leaves the pager as initViews set it, and the banner click
				// listener then reads from defaultBanners.
				if (wallet.banners.size() > 0) {
					wallet.bannerPager.setData(wallet.getActivity(), wallet.banners,
							wallet.defaultBanners, wallet.bannerIndicator,
							R.drawable.point_wihte,
							R.drawable.point_wihte_transparent);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
