/*
 * Run one second after a load-more finds no further pages; it puts the exchange list footer into
 * its setLoading(true) state.
 */
package com.solravex.niubanjin.wallet;

class DelayedExchangeLoadMore implements Runnable {
  final ExchangeLoadMoreAction loader;

  DelayedExchangeLoadMore(ExchangeLoadMoreAction loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.activity.adapter.setLoading(true);
  }
}
