/*
 * Handles the reply to a use-coupon request for one list position. Each callback dismisses the
 * loading dialog if it exists. Status 0 removes the coupon locally and refreshes the list, then
 * passes currentRateVO to the fragment, the success dialog and ConfigStore. Status 3 and other
 * values only show a toast.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 使用优惠券回调
 *
 */
class CouponUseResponseCallback extends JsonCallback
{
	CouponUseResponseCallback(CouponListFragment couponListFragment, int i)
	{
		fragment = couponListFragment;
		position = i;
	}


	final CouponListFragment fragment;
	final int position;


	@Override
	public void onStart()
	{
		if (fragment.loadingDialog != null)
		{
			fragment.loadingDialog.dismiss();
		}
	}

	@Override
	public void onError(String errorMsg)
	{
		// The loading dialog may never have been created, hence the null check on every path.
		if (fragment.loadingDialog != null)
		{
			fragment.loadingDialog.dismiss();
		}
	}

	@Override
	public void onSuccess(JSONObject jsonObject)
	{
		Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + jsonObject.toString());

		if (fragment.loadingDialog != null)
		{
			fragment.loadingDialog.dismiss();
		}

		// 处理结果
		if (jsonObject.optInt("status") == 0)
		{
			// 移除优惠券列表已使用的优惠券
			ToastUtil.showToast(R.string.market_used_success);
			fragment.useDialog.dismiss();
			// 本地数据源删除
			fragment.couponList.remove(fragment.couponList.get(position));
			// 如果删除之后集合为0显示empty的View
			if(fragment.couponList.size() == 0)
			{
				// Removing position 0 from a one-item list leaves size 0, which switches the list
				// to the recycle_empty view.
				fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_empty));
			}

			// 刷新适配器
			fragment.adapter.setCoupons(fragment.couponList);
			// 刷新RecyclerView
			fragment.recyclerView.refresh();

			JSONObject result = jsonObject.optJSONObject("result");
			JSONObject jso = result != null ? result.optJSONObject("currentRateVO") : null;
			// Without currentRateVO the method stops here: the list is already updated, but the
			// success dialog and the stored rates are skipped.
			if (jso == null)
			{
				return;
			}
			fragment.sendMessage(jso.toString());

			fragment.showUseSuccess(position, jso);

			try
			{
				// annualRate is stored before ticketRate is read, so a reply that lacks ticketRate
				// still keeps the new annual rate.
				ConfigStore.getInstance(fragment.getActivity()).setAnnualRate(Float.valueOf(jso.getString("annualRate")));
				ConfigStore.getInstance(fragment.getActivity()).setTicketRate(Float.valueOf(jso.getString("ticketRate")));
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		else if (jsonObject.optInt("status") == 3)
		{
			ToastUtil.showToast(jsonObject.optString("msg"));
		}
		else
		{
			ToastUtil.showToast(R.string.loading_unusual);
		}
	}
}
