/*
 * Decides what a pull-to-refresh on the income screen does. Offline, it tells the user by toast
 * and puts the screen in the same state DepositIncomeCallback.onError leaves: spinner stopped,
 * no-network empty view shown, adapter cleared. Online, it asks the activity to request the income
 * data again.
 */
package com.solravex.niubanjin.account.deposit;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class DepositIncomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final DepositIncomeActivity activity;

	DepositIncomeRefreshListener(DepositIncomeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if (!NetworkUtils.isConnected(activity)) {
			ToastUtil.showToast(App.getInstance().getResources().getString(
					R.string.network_is_not_connected));
			// No request runs on this path, so no callback would stop the spinner; it has to be
			// stopped here.
			activity.refreshLayout.setRefreshing(false);
			activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
			activity.adapter.clearItems();
		} else {
			activity.requestIncome();
		}
	}
}
