package com.solravex.niubanjin.wallet;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.ek;

public class ScoreScrollListener extends ek {
  final ScoreListAdapter adapter;

  public ScoreScrollListener(ScoreListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void a(RecyclerView recyclerView, int newState) {
    // 0: scrolling stopped
    if (newState == 0 && adapter.lastVisibleItem + 1 == adapter.a()
        && adapter.loadMoreListener != null) {
      adapter.loadMoreListener.onLoadMore();
    }
  }

  @Override
  public void a(RecyclerView recyclerView, int dx, int dy) {
    super.a(recyclerView, dx, dy);
    adapter.lastVisibleItem = adapter.layoutManager.l();
  }
}
