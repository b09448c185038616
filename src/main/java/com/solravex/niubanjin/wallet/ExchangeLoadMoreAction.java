package com.solravex.niubanjin.wallet;

class ExchangeLoadMoreAction implements LoadMoreCallback {
  final ExchangeListActivity activity;

  ExchangeLoadMoreAction(ExchangeListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    if (activity.hasMore) {
      // requestList skips while a request is out, so the page is not advanced then.
      if (activity.loading)
        return;
      activity.page++;
      activity.requestList();
    } else {
      activity.recyclerView.postDelayed(new DelayedExchangeLoadMore(this), 1000);
    }
  }
}
