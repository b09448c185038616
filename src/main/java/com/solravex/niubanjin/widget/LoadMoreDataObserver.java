/*
 * Reacts only to full-change notifications from the list's adapter. It swaps visibility between
 * recyclerView.emptyView and the list itself.
 */
package com.solravex.niubanjin.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Shows NewRefreshRecyclerView's empty view instead of the list while the adapter has no items.
 */
class LoadMoreDataObserver extends RecyclerView.AdapterDataObserver {
    final NewRefreshRecyclerView recyclerView;

    LoadMoreDataObserver(NewRefreshRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onChanged() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Does nothing without an adapter or empty view; item-range notifications don't reach this
        // method.
        if (adapter != null && recyclerView.emptyView != null) {
            boolean empty = adapter.getItemCount() == 0;
            recyclerView.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
            // The list uses GONE rather than INVISIBLE, so the empty view can take its space.
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
    }
}
