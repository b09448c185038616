package com.solravex.niubanjin;

import org.json.JSONObject;

import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

class NewsLoadCallback extends JsonCallback {
	final AccountFragment accountFragment;

	NewsLoadCallback(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onStart() {
		accountFragment.loaded = false;
	}

	@Override
	public void onError(String error) {
		accountFragment.loaded = false;
	}

	@Override
	public void onSuccess(JSONObject response) {
		Logger.logWarn(AccountFragment.TAG, response.toString());

		// optInt yields 0 for a missing status, so a response without one counts as success.
		if (response.optInt("status") == 0) {
			try {
				JSONObject result = response.optJSONObject("result");

				// The icon is updated before "list" is read, so a missing list still leaves the
				// animation state set.
				if (result.optInt("unread") > 0) {
					accountFragment.leftIcon
							.startAnimation(accountFragment.newsAnimation);
				} else {
					accountFragment.leftIcon.clearAnimation();
				}

				accountFragment.pendingUrl = result.optJSONArray("list")
						.toString();
				FileCache.getInstance().putString("string_news_list",
						accountFragment.pendingUrl);
			} catch (NullPointerException npe) {
				accountFragment.pendingUrl = null;
			}
		}

		accountFragment.loaded = false;
	}
}
