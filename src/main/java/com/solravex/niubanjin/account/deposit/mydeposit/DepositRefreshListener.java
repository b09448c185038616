/*
 * Handles pull-down and programmatic refresh. With no network it shows a toast, stops the spinner
 * and shows the no-network empty view; otherwise it loads the first page again as a refresh.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class DepositRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final BaseDepositFragment fragment;
	DepositRefreshListener(BaseDepositFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onRefresh() {
		// If the network is not connected

		if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
			ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
			fragment.refreshLayout.setRefreshing(false);
			fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
			fragment.adapter.notifyDataSetChanged();
		} else {
			// Must be reset before loadDeposits, which copies pageNum into the request.
			fragment.pageNum = 1;
			fragment.loadDeposits(true, false);
		}

	}
}
