/*
 * Relays the "msg" string from a message's data bundle to AccountCouponActivity.showCouponInfo, on
 * the thread whose looper the handler was created on.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.os.Handler;
import android.os.Message;

class CouponMessageHandler extends Handler {

	final AccountCouponActivity activity;

	CouponMessageHandler(AccountCouponActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		String msgStr = msg.getData().getString("msg");

		activity.showCouponInfo(msgStr);
	}

}
