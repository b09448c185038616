package com.solravex.niubanjin.account.wallet.withdraw;

import com.solravex.niubanjin.widget.OnLoadMoreListener;

/**
 * Asks the activity for the next page when the list reaches its end, only while hasMore is set. It
 * raises pageNum before requestRecords(false), and RecordResponseCallback lowers it again on
 * failure.
 */
class RecordLoadMoreListener implements OnLoadMoreListener {
    final WithdrawRecordActivity activity;

    RecordLoadMoreListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            activity.pageNum++;
            activity.requestRecords(false);
        }
    }
}
