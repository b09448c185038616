package com.solravex.niubanjin.wallet;

import android.support.v4.widget.bm;

class ScoreRefreshListener implements bm {
  final ScoreListFragment fragment;

  ScoreRefreshListener(ScoreListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void a() {
    fragment.page = 1;
    fragment.loadByType();
  }
}
