/*
 * Hook that ScoreScrollListener calls when scrolling stops on the list's last row.
 */
package com.solravex.niubanjin.wallet;

public interface LoadMoreCallback {
  public void onLoadMore();
}
