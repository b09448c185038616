/*
 * Shows the exchange list's refresh spinner and requests the list for the activity's current page.
 */
package com.solravex.niubanjin.wallet;

class StartExchangeRefresh implements Runnable {
  final ExchangeListActivity activity;

  StartExchangeRefresh(ExchangeListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.refreshLayout.setRefreshing(true);
    activity.requestList();
  }
}
