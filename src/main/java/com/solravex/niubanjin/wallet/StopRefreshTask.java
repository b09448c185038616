/*
 * Ends a load on a score tab. It hides the spinner, re-enables pull-to-refresh and clears loading,
 * so ScoreLoadMoreAction can advance the page again.
 */
package com.solravex.niubanjin.wallet;

class StopRefreshTask implements Runnable {
  final ScoreListFragment fragment;

  StopRefreshTask(ScoreListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    fragment.refreshLayout.setRefreshing(false);
    fragment.refreshLayout.setEnabled(true);
    fragment.loading = false;
  }
}
