/*
 * Load-more handler for the redemption record list: only while hasMore is set does it advance
 * pageNum and request that page through requestRecords.
 */
package com.solravex.niubanjin.deposit;

import com.solravex.niubanjin.widget.OnLoadMoreListener;

class RecordLoadMoreListener implements OnLoadMoreListener {
	final RansomRecordActivity activity;
	
	RecordLoadMoreListener(RansomRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLoadMore() {
		if (activity.hasMore) {
			++activity.pageNum;
			RansomRecordActivity.requestRecords(activity, false, true);
		}
	}
}
