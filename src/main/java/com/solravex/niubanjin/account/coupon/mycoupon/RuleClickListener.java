/*
 * Opens the coupon rules page in MoreWebViewActivity when the rule row is tapped, passing a
 * localized title and a fixed web address as the title and url extras.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ConfigStore;

	class RuleClickListener implements View.OnClickListener {

		final AccountCouponActivity activity;

		RuleClickListener(AccountCouponActivity activity) {
			this.activity=activity;
		}

		@Override
		public void onClick(View v) {
			Intent intent = new Intent(activity,
					MoreWebViewActivity.class);
			intent.putExtra("title",
					activity.getString(R.string.title_rule));
            ConfigStore.getInstance(activity);
            intent.putExtra("url", "http://m.portal.example/v2.5_coupon_rules.app.html");
			activity.startActivity(intent);
		}
	}
