/*
 * Response handler for the announcement request. With status 0 it parses "result" into
 * WalletFragment.announces. A non-empty list shows the announcement bar with a new pager adapter
 * wired to the fragment's click listener; an empty list hides the bar. The start and error
 * callbacks do nothing.
 */
package com.solravex.niubanjin;

import android.view.View;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.wallet.AnnouncementPagerAdapter;

class AnnounceLoadCallback extends JsonCallback {
	final WalletFragment wallet;

	AnnounceLoadCallback(WalletFragment walletFragment) {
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
				// The parsed list replaces the fragment's list, which WalletAnnounceClickListener
				// later indexes by position.
				wallet.announces = new Gson().fromJson(result,
						new AnnounceListTypeToken(this).getType());

				if (wallet.announces.size() > 0) {
					wallet.announceLayout.setVisibility(View.VISIBLE);
					wallet.announceAdapter = new AnnouncementPagerAdapter(
							wallet.context, wallet.announces);
					wallet.announcePager.setAdapter(wallet.announceAdapter);
					wallet.announceAdapter
							.setClickListener(wallet.announceClickListener);
				} else {
					// INVISIBLE keeps the bar's space in the layout.
					wallet.announceLayout.setVisibility(View.INVISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
