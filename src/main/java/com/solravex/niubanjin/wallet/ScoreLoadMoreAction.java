package com.solravex.niubanjin.wallet;

class ScoreLoadMoreAction implements LoadMoreCallback {
  final ScoreListFragment fragment;

  ScoreLoadMoreAction(ScoreListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onLoadMore() {
    if (fragment.hasMore) {
      fragment.page++;
      fragment.loadByType();
    } else {
      fragment.recyclerView.postDelayed(new DelayedLoadMore(this), 1000);
    }
  }
}
