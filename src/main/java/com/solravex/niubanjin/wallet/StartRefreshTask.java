/*
 * Shows the score tab's refresh spinner and loads the list for the fragment's current page and
 * type.
 */
package com.solravex.niubanjin.wallet;

class StartRefreshTask implements Runnable {
  final ScoreListFragment fragment;

  StartRefreshTask(ScoreListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshLayout.setRefreshing(true);
    fragment.loadByType();
  }
}
