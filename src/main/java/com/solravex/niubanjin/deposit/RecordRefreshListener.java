/*
 * Swipe-to-refresh handler for the redemption record list. Without a network connection it shows a
 * toast and stops the refresh spinner at once, since no request will come back to stop it;
 * otherwise it resets pageNum to 1 and requests records from that page again.
 */
package com.solravex.niubanjin.deposit;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class RecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final RansomRecordActivity activity;
	
	RecordRefreshListener(RansomRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if(!NetworkUtils.isConnected(activity)) {
			ToastUtil.showToast(App.getInstance().getResources()
				.getString(R.string.network_is_not_connected));
			activity.refreshLayout.setRefreshing(false);
		} else {
			activity.pageNum = 1;
			RansomRecordActivity.requestRecords(activity, true, false);
		}
	}

}
