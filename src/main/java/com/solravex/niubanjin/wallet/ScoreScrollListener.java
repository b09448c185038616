/*
 * Triggers load-more for a ScoreListAdapter. Each scroll records the last visible position, and
 * when scrolling stops on the final row the adapter's loadMoreListener is called.
 */
package com.solravex.niubanjin.wallet;

import android.support.v7.widget.RecyclerView;

public class ScoreScrollListener extends RecyclerView.OnScrollListener {
  final ScoreListAdapter adapter;

  public ScoreScrollListener(ScoreListAdapter adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    // 0: scrolling stopped
    if (newState == 0 && adapter.lastVisibleItem + 1 == adapter.getItemCount()
        && adapter.loadMoreListener != null) {
      // With items present the final row is the footer. With none it is the placeholder, so
      // stopping on an empty list also asks for more.
      adapter.loadMoreListener.onLoadMore();
    }
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    adapter.lastVisibleItem = adapter.layoutManager.findLastVisibleItemPosition();
  }
}
