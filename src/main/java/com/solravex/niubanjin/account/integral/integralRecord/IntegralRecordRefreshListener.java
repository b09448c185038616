/*
 * Starts a fresh first-page load when the user swipes or when the fragment opens, unless the
 * device is offline. When offline, it shows a toast, stops the spinner and swaps the empty view
 * for the no-network placeholder, without touching the existing rows.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class IntegralRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener
{
	final IntegralRecordBaseFragment fragment;

	IntegralRecordRefreshListener(IntegralRecordBaseFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	@Override
	public void onRefresh()
	{
		// The page is reset only on the online path, so an offline swipe leaves paging where it
		// was.
		if (!NetworkUtils.isNetworkConnected(fragment.getActivity()))
		{
			ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
			fragment.refreshLayout.setRefreshing(false);
			fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
			fragment.adapter.notifyDataSetChanged();
			return;
		}
		else
		{
			fragment.page = 1;
			fragment.loadData(true, false);
		}
	}
}
