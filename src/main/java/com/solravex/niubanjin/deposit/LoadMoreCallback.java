/*
 * Callback the item list adapter runs when scrolling stops at its last row.
 */
package com.solravex.niubanjin.deposit;

public interface LoadMoreCallback {
	public void onLoadMore();
}
