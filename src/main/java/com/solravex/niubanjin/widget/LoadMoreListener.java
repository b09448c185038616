package com.solravex.niubanjin.widget;

/**
 * Asked by NewRefreshRecyclerView for more items; gets the item count at the time.
 */
public interface LoadMoreListener {
    void onLoadMore(int itemCount);
}
