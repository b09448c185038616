/*
 * Swipe-to-refresh handler that resets the record activity's pageNum to 0 before calling
 * loadRecords, so the reload starts from page 0 rather than the page last reached.
 */
package com.solravex.niubanjin.deposit;

import android.support.v4.widget.SwipeRefreshLayout;

class DepositRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
	final DepositRecordActivity activity;
	
	DepositRefreshListener(DepositRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		activity.pageNum = 0;
		activity.loadRecords();
	}

}
