/*
 * Reloads the list from page 1. When offline it shows a toast, stops the spinner and shows the
 * no-network empty view without sending a request. When online it resets pageNum and calls
 * requestRecords with refresh set, so showRecords replaces the rows. The activity also calls it
 * for the first load.
 */
package com.solravex.niubanjin.account.wallet.ransom;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class RansomRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final RansomRecordActivity activity;

	RansomRecordRefreshListener(RansomRecordActivity recordActivity) {
		this.activity = recordActivity;
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtils.isConnected(activity)) {
			// 提示当前无网络
			ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
			activity.refreshLayout.setRefreshing(false);
			activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
			activity.adapter.notifyDataSetChanged(); // 刷新列表
		} else {
			activity.pageNum = 1;
			activity.requestRecords(true, false);
		}
	}
}
