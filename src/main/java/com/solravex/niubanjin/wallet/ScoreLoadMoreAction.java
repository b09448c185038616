package com.solravex.niubanjin.wallet;

class ScoreLoadMoreAction implements LoadMoreCallback {
  final ScoreListFragment fragment;

  ScoreLoadMoreAction(ScoreListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    if (fragment.hasMore) {
      // The loaders skip while a load is running, so the page is not advanced then.
      if (fragment.loading)
        return;
      fragment.page++;
      fragment.loadByType();
    } else {
      fragment.recyclerView.postDelayed(new DelayedLoadMore(this), 1000);
    }
  }
}
