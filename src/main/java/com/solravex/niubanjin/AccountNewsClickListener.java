/*
 * When the news entry is tapped and checkLogin passes, opens the news center and passes the
 * fragment's pendingUrl under the key "stringNewsList"; a failed check starts nothing.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.account.news.NewsCenterActivity;

class AccountNewsClickListener implements View.OnClickListener {
	final AccountFragment accountFragment;

	AccountNewsClickListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onClick(View v) {
		if (accountFragment.checkLogin()) {
			Intent intent = new Intent(accountFragment.context,
					NewsCenterActivity.class);
			intent.putExtra("stringNewsList", accountFragment.pendingUrl);
			accountFragment.startActivity(intent);
		}
	}
}
