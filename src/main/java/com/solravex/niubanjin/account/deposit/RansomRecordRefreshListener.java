/*
 * Pull-to-refresh handler for RansomRecordActivity, also called once from onCreate. With no
 * network it toasts, stops the spinner and shows the no-network empty view; with a network it
 * calls requestData.
 */
package com.solravex.niubanjin.account.deposit;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class RansomRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final RansomRecordActivity activity;
	
	RansomRecordRefreshListener(RansomRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
			// This is stopped here because no request is sent, so no callback will stop it.
			activity.refreshLayout.setRefreshing(false);
			activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.requestData();
		}
	}
}
