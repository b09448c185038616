package com.solravex.niubanjin.wallet;

import android.support.v4.widget.bm;

class ExchangeRefreshListener implements bm {

  final ExchangeListActivity activity;

  ExchangeRefreshListener(ExchangeListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a() {
    activity.page = 1;
    activity.requestList();
  }
}
