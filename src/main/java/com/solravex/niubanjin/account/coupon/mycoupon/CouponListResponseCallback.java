/*
 * Handles the reply to a coupon list request and updates the owning fragment. On status 0 it
 * forwards currentRateVO to the fragment, caches the couponList string after a pull-to-refresh,
 * and hands the list to parseCoupons. A non-zero status or a network error shows the no-network
 * view; a network error also clears the adapter. Those failures and JSON errors roll back the page
 * offset through loadMoreFailed.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 获得优惠券列表数据回调
 *
 */
class CouponListResponseCallback extends JsonCallback
{
	CouponListResponseCallback(CouponListFragment couponListFragment, boolean isPullToRefresh, boolean isLoadMore)
	{
		fragment = couponListFragment;
		reset = isPullToRefresh;
		showLoading = isLoadMore;
	}

	/**
	 * Holds the isLoadMore flag, and on its own decides whether loadMoreFailed changes offset.
	 */
	final boolean showLoading;
	final CouponListFragment fragment;
	final boolean reset;

	/**
	 * A failed load-more gives its page back and lets load-more fire again.
	 */
	private void loadMoreFailed()
	{
		if (showLoading)
		{
			fragment.offset--;
			fragment.recyclerView.loadMoreComplete();
		}
	}

	@Override
	public void onStart()
	{
		loadMoreFailed();
	}

	@Override
	public void onError(String errorMsg)
	{
		fragment.refreshLayout.setRefreshing(false);

		// 显示友好提示
		fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
		fragment.adapter.clear();
		loadMoreFailed();
	}

	@Override
	public void onSuccess(JSONObject jsonObject)
	{
		Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + jsonObject.toString());

		// 取消正在刷新状态
		fragment.refreshLayout.setRefreshing(false);

		// 处理结果
		try
		{
			int status = jsonObject.getInt("status");
			// msg is read before the status check, so a reply without msg throws and falls through
			// to the catch even when status is 0.
			String msg = jsonObject.getString("msg");
			// 请求成功
			if (status == 0)
			{
				String result = jsonObject.getString("result");
				String couponList = jsonObject.getJSONObject("result").getString("couponList");
				String currentRateVO = jsonObject.getJSONObject("result").getString("currentRateVO");
				fragment.sendMessage(currentRateVO);
				// Only a pull-to-refresh that is not a load-more writes the cache. With coupon
				// status 1 the key is url_coupon_my_list_1.
				if (reset && !showLoading)
				{
					FileCache.getInstance().putString("url_coupon_my_list_" + fragment.getCouponStatus(), couponList);
				}
				fragment.parseCoupons(couponList, reset);
			}
			// 请求失败
			else
			{
				ToastUtil.showToast(msg);
				fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
				loadMoreFailed();
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
			loadMoreFailed();
		}
	}
}
