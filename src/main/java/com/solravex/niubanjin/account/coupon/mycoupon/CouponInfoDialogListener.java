/*
 * Reacts to a dialog's cancel by opening a GuideDialogFragment for RewardType.coupon_3 on the
 * activity of the parent CouponLoginListener's fragment; confirm does nothing.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import com.solravex.niubanjin.ActionCallback;
import com.solravex.niubanjin.GuideDialogFragment;
import com.solravex.niubanjin.RewardType;

class CouponInfoDialogListener implements ActionCallback
{
	CouponInfoDialogListener(CouponLoginListener couponLoginListener)
	{
		parent = couponLoginListener;
	}

	final CouponLoginListener parent;


	@Override
	public void onConfirm()
	{
	}

	@Override
	public void onCancel()
	{
		// Each cancel builds a fresh guide dialog, whose callback ignores both confirm and cancel.
		GuideDialogFragment loader = GuideDialogFragment.newInstance();
		loader.setListener(new EmptyTaskCallback(this));
		loader.showIfNeeded(parent.fragment.getActivity(), RewardType.coupon_3);
	}
}
