package com.solravex.niubanjin.account.integral.integralRecord;

import android.support.v4.widget.bm;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class IntegralRecordRefreshListener implements bm
{
	final IntegralRecordBaseFragment fragment;

	IntegralRecordRefreshListener(IntegralRecordBaseFragment fragment)
	{
		super();
		this.fragment = fragment;
	}

	/**
	 * Without a connection, the spinner stops and the no-network view is shown instead of sending
	 * a request.
	 */
	@Override
	public void a()
	{
		if (!NetworkUtils.isNetworkConnected(fragment.j()))
		{
			ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
			fragment.refreshLayout.setRefreshing(false);
			fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
			fragment.adapter.c();
			return;
		}
		else
		{
			// Back to the first page, so a refresh after scrolling reloads from page 1.
			fragment.page = 1;
			fragment.loadData(true, false);
		}
	}
}
