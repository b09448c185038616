/*
 * Ends a load on the exchange list. It hides the spinner, re-enables pull-to-refresh and clears
 * loading, so a load-more can advance the page again.
 */
package com.solravex.niubanjin.wallet;

class StopExchangeRefresh implements Runnable {
  final ExchangeListActivity activity;

  StopExchangeRefresh(ExchangeListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshLayout.setRefreshing(false);
    activity.refreshLayout.setEnabled(true);
    activity.loading = false;
  }
}
