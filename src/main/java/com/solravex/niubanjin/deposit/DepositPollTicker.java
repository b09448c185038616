package com.solravex.niubanjin.deposit;

/**
 * Drives paging at the list's end: it loads the next page while more exist, otherwise only marks
 * the list finished.
 */
class DepositPollTicker implements LoadMoreCallback {

    final DepositRecordActivity activity;

    DepositPollTicker(DepositRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.hasMore) {
            // While a request is out, loadRecords would skip this one, so the page stays as it is.
            if (activity.requesting) {
                return;
            }
            // Increment before loading so the request asks for the next page, not the one already
            // shown.
            activity.pageNum++;
            activity.loadRecords();
        } else {
            // The end-of-list state is set one second later, on the recycler view's message queue.
            activity.recyclerView.postDelayed(new DelayedPollRunnable(this), 1000L);
        }
    }
}
