/*
 * When a row in DepositConventionActivity is tapped, opens a convention page in
 * MoreWebViewActivity, using a web address built from the tapped item's conventionId and passed in
 * the "url" extra.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.widget.OnItemClickListener;

class DepositConventionItemClickListener implements OnItemClickListener {
	final DepositConventionActivity activity;
	
	DepositConventionItemClickListener(DepositConventionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int postion) {
		Intent intent = new Intent(activity, MoreWebViewActivity.class);
		
		// postion indexes activity.items directly, so it must be a valid position in that list.
		String params = "conventionId=" + activity.items.get(postion).getConventionId();
		ConfigStore.getInstance(activity);

		intent.putExtra("url", "http://m.company.example/v2.5_nqg_convention.app.html?" + params);

		activity.startActivity(intent);
	}
}
