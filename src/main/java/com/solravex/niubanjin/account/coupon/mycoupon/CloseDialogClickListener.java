/*
 * Closes the fragment's useDialog on click. CouponUseResponseCallback also dismisses this dialog
 * after a coupon is used successfully.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.view.View;

/**
 * 优惠券使用确认对话框关闭按钮回调
 */
class CloseDialogClickListener implements View.OnClickListener
{
	CloseDialogClickListener(CouponListFragment couponListFragment)
	{
		fragment = couponListFragment;
	}

	final CouponListFragment fragment;

	@Override
	public void onClick(View v)
	{
		fragment.useDialog.dismiss();
	}
}
