/*
 * Gives Gson the full List<CouponBean> type. Subclassing TypeToken keeps the generic argument, so
 * getType() is not just the erased List.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.CouponBean;

import java.util.List;

class CouponListTypeToken extends TypeToken<List<CouponBean>>
{
	CouponListTypeToken(CouponListFragment couponListFragment)
	{
		fragment = couponListFragment;
	}

	final CouponListFragment fragment;
}
