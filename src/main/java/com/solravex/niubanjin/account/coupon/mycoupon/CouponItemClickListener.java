/*
 * Routes a clicked list position to the owning fragment's showConfirmDialog once that position has
 * been checked against couponList.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.view.View;

import com.solravex.niubanjin.bean.CouponBean;
import com.solravex.niubanjin.widget.OnItemClickListener;

/**
 *
 * 优惠券列表条目点击回调。
 *
 */
class CouponItemClickListener implements OnItemClickListener
{
	CouponItemClickListener(CouponListFragment couponListFragment)
	{
		fragment = couponListFragment;
	}

	final CouponListFragment fragment;

	// 仅对可使用的优惠券点击后显示确认界面
	@Override
	public void onItemClick(View view, int position)
	{
		// Positions below 0, or at or past couponList's size, are dropped before the list is read,
		// so get stays in range. The coupon's status must also equal the string "1".
		if (position >= 0 && position < fragment.couponList.size() &&
				((CouponBean) fragment.couponList.get(position)).getCouponStatus().equals("1"))
		{
			fragment.showConfirmDialog(position);
		}
	}

}
