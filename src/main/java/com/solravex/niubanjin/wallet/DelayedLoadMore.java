/*
 * Run one second after a load-more finds no further pages; it puts the score list footer into its
 * setLoading(true) state.
 */
package com.solravex.niubanjin.wallet;

class DelayedLoadMore implements Runnable {
  final ScoreLoadMoreAction loader;

  DelayedLoadMore(ScoreLoadMoreAction loader) {
    this.loader = loader;
  }

  @Override
  public void run() {
    loader.fragment.adapter.setLoading(true);
  }
}
