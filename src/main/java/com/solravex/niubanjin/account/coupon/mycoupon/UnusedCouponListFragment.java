/*
 * Lists coupons of status 1, cached under url_coupon_my_list_1.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

/**
 *
 * 未使用优惠券列表
 *
 */
public class UnusedCouponListFragment extends CouponListFragment
{
	@Override
	protected int getCouponStatus()
	{
		return 1;
	}
}
