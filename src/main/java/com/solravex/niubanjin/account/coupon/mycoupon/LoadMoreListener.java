/*
 * Asks the fragment for the next page when the list reaches its end, but only while hasMore is
 * set. offset is raised before the request, and a failed load-more lowers it again in
 * CouponListResponseCallback.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import com.solravex.niubanjin.widget.OnLoadMoreListener;

/**
 *
 * 触底加载回调
 *
 */
class LoadMoreListener implements OnLoadMoreListener
{
	LoadMoreListener(CouponListFragment couponListFragment)
	{
		fragment = couponListFragment;
	}

	final CouponListFragment fragment;

	// 加载更多
	@Override
	public void onLoadMore()
	{
		// 还有数据没有加载出来请求下一页数据
		if (fragment.hasMore)
		{
			// 页码 +1
			fragment.offset++;
			// 请求数据
			fragment.requestCoupons(false, true);
		}
	}
}
