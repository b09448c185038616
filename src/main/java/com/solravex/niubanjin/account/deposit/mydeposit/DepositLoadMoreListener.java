/*
 * On each load-more callback, while hasMore holds, moves to the next page and requests it without
 * the pull-down spinner.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import com.solravex.niubanjin.widget.OnLoadMoreListener;

class DepositLoadMoreListener implements OnLoadMoreListener {
	final BaseDepositFragment fragment;
	DepositLoadMoreListener(BaseDepositFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onLoadMore() {
		if (fragment.hasMore) {
			fragment.pageNum++;
			fragment.loadDeposits(false, true);
		}
	}
}
