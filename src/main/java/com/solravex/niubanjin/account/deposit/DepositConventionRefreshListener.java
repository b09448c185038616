/*
 * Pull-to-refresh handler for DepositConventionActivity. With no network it toasts, stops the
 * spinner and shows the no-network empty view, and sends no request. Otherwise it calls
 * requestList.
 */
package com.solravex.niubanjin.account.deposit;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class DepositConventionRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final DepositConventionActivity activity;
	
	DepositConventionRefreshListener(DepositConventionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtils.isNetworkConnected(activity)) {
			ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
			// This is stopped here because no request is sent, so no callback will run to stop it.
			activity.refreshLayout.setRefreshing(false);
			activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
			activity.adapter.notifyDataSetChanged();
		} else {
			activity.requestList();
		}
	}
}
