/*
 * Opens CouponStatusActivity, with no extras, when the expiry detail row in the coupon header is
 * tapped.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.account.coupon.CouponStatusActivity;

class StatusClickListener implements View.OnClickListener {

	final AccountCouponActivity activity;

	StatusClickListener(AccountCouponActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity,
				CouponStatusActivity.class);
		activity.startActivity(intent);
	}
}
