/*
 * Lists coupons of status 2, cached under url_coupon_my_list_2.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

/**
 *
 * 已使用优惠券列表
 *
 */
public class UsedCouponListFragment extends CouponListFragment
{
	@Override
	protected int getCouponStatus()
	{
		return 2;
	}
}
