/*
 * Pull-to-refresh on the exchange list restarts paging at page 1 and requests the list again, so
 * the reply replaces the shown items.
 */
package com.solravex.niubanjin.wallet;

import android.support.v4.widget.SwipeRefreshLayout;

class ExchangeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  final ExchangeListActivity activity;

  ExchangeRefreshListener(ExchangeListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    activity.page = 1;
    activity.requestList();
  }
}
