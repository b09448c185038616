/*
 * Fills the wallet tip bar from the first entry of the "insurance" image response. With status 0
 * and a non-empty array, a titled entry shows the bar, its text and an optional image, and makes
 * the bar open refUrl when clicked. An untitled entry hides the bar and clears its url and
 * listener.
 */
package com.solravex.niubanjin;

import android.view.View;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

class WalletTipLoadCallback extends JsonCallback {
	final WalletFragment wallet;

	WalletTipLoadCallback(WalletFragment walletFragment) {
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
				JSONArray array = response.optJSONArray("result");

				// A missing or empty array only hides the bar and leaves any earlier tipUrl and
				// click listener in place.
				if (array != null && array.length() > 0) {
					JSONObject object = array.getJSONObject(0);
					String title = object.optString("title");
					String imageUrl = object.optString("imageUrl");
					String refUrl = object.optString("refUrl");

					// optString returns "" for an absent key, so a missing title takes this branch
					// just like an empty one.
					if (title.length() <= 0) {
						wallet.tipLayout.setVisibility(View.INVISIBLE);
						wallet.tipUrl = null;
						wallet.tipLayout.setOnClickListener(null);
					} else {
						wallet.tipLayout.setVisibility(View.VISIBLE);
						wallet.tipText.setText(title);

						// Without an imageUrl the image view keeps whatever it showed before.
						if (imageUrl.length() > 0) {
							ImageLoader imageLoader = ImageLoader.getInstance();
							DisplayImageOptions options = new Builder()
									.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY).build();
							imageLoader.displayImage(imageUrl,
									wallet.tipImage, options);
						}

						wallet.tipUrl = refUrl;
						wallet.tipLayout.setOnClickListener(wallet.clickListener);
					}
				} else {
					wallet.tipLayout.setVisibility(View.INVISIBLE);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
