/*
 * Loads the next page when the list reaches its end. It steps pageNum, adds a footer row, scrolls
 * to the item count, then requests with paging set so that a failure rolls the page back.
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

import com.solravex.niubanjin.widget.LoadMoreListener;

class TabLoadMoreListener implements LoadMoreListener {

    final BaseRecordFragment fragment;

    TabLoadMoreListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(int itemCount) {
        fragment.pageNum += 1;
        fragment.adapter.addFooter();
        fragment.recyclerView.scrollToPosition(itemCount);
        fragment.requestPage(false, true);
    }
}
