/*
 * Forwards a click to the fragment's useCoupon. The position is fixed when the listener is built,
 * so later changes to the list do not update it.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.view.View;

/**
 * 使用按钮回调
 */
class CouponUseClickListener implements View.OnClickListener
{
	final CouponListFragment fragment;
	final int position;

	CouponUseClickListener(CouponListFragment couponListFragment, int position)
	{
		fragment = couponListFragment;
		this.position = position;
	}

	@Override
	// 使用按钮回调
	public void onClick(View view)
	{
		fragment.useCoupon(position);
	}
}
