package com.solravex.niubanjin.account.coupon.mycoupon;

import com.solravex.niubanjin.ActionCallback;
import com.solravex.niubanjin.RewardLoader;
import com.solravex.niubanjin.RewardType;

/**
 * Dialog callback whose confirm does nothing; cancel asks the shared reward loader for the
 * coupon_3 reward.
 */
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
		RewardLoader loader = RewardLoader.getInstance();
		loader.setCallback(new EmptyTaskCallback(this));
		loader.load(parent.fragment.j(), RewardType.coupon_3);
	}
}
