/*
 * An ActionCallback whose confirm and cancel both do nothing. It is given to the guide dialog that
 * CouponInfoDialogListener opens.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import com.solravex.niubanjin.ActionCallback;

class EmptyTaskCallback implements ActionCallback
{
	EmptyTaskCallback(CouponInfoDialogListener couponInfoDialogListener)
	{
		parent = couponInfoDialogListener;
	}

	final CouponInfoDialogListener parent;

	@Override
	public void onConfirm()
	{
	}

	@Override
	public void onCancel()
	{
	}
}
