/*
 * Lists coupons of status 3, cached under url_coupon_my_list_3.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

/**
 *
 * 已过期优惠券列表
 *
 */
public class ExpiredCouponListFragment extends CouponListFragment
{
	@Override
	protected int getCouponStatus()
	{
		return 3;
	}
}
