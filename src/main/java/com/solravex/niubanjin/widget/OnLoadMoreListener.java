package com.solravex.niubanjin.widget;

/**
 * Asked by BaseRecyclerView for the next page once the end of the list shows.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
