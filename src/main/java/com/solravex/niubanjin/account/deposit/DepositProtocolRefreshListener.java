/*
 * Decides what a pull-to-refresh on the protocol screen does. With no connection it shows a toast,
 * stops the spinner, shows the no-network empty view and clears the adapter, matching
 * DepositProtocolCallback.onError. With a connection it calls requestProtocol on the activity.
 */
package com.solravex.niubanjin.account.deposit;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class DepositProtocolRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final DepositProtocolActivity activity;

	DepositProtocolRefreshListener(DepositProtocolActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtils.isConnected(activity)) {
			ToastUtil.showToast(App.getInstance().getResources().getString(
					R.string.network_is_not_connected));
			// No request is made on this path, so the spinner has to be stopped here.
			activity.refreshLayout.setRefreshing(false);
			activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
			activity.adapter.clearItems();
		} else {
			activity.requestProtocol();
		}
	}
}
