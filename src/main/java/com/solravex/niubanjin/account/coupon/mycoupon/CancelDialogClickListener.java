/*
 * Closes the fragment's successDialog when the bound view is clicked, keeping only a reference to
 * the owning CouponListFragment.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.view.View;

/**
 * 优惠券使用成功对话框关闭按钮回调
 */
class CancelDialogClickListener implements View.OnClickListener
{
	CancelDialogClickListener(CouponListFragment couponListFragment)
	{
		fragment = couponListFragment;
	}

	final CouponListFragment fragment;

	@Override
	public void onClick(View v)
	{
		fragment.successDialog.dismiss();
	}
}
