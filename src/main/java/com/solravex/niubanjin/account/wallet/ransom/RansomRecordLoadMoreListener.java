/*
 * Requests the next page as an append, but only while hasMore says the previous page came back
 * full. pageNum is advanced before requestRecords reads it.
 */
package com.solravex.niubanjin.account.wallet.ransom;

import com.solravex.niubanjin.widget.OnLoadMoreListener;

class RansomRecordLoadMoreListener implements OnLoadMoreListener {

	final RansomRecordActivity activity;

	RansomRecordLoadMoreListener(RansomRecordActivity recordActivity) {
		this.activity = recordActivity;
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			activity.pageNum++;
			activity.requestRecords(false, true);
		}
	}
}
