/*
 * Pull-to-refresh on a score tab resets paging to page 1 and reloads that tab's list, so the reply
 * replaces the shown items.
 */
package com.solravex.niubanjin.wallet;

import android.support.v4.widget.SwipeRefreshLayout;

class ScoreRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  final ScoreListFragment fragment;

  ScoreRefreshListener(ScoreListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh() {
    fragment.page = 1;
    fragment.loadByType();
  }
}
