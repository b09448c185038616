/*
 * Records the adapter's last visible position after each scroll and, when scrolling comes to rest
 * with the last row visible (lastVisible + 1 equals the item count), calls the adapter's load-more
 * callback if one is set.
 */
package com.solravex.niubanjin.deposit;

import android.support.v7.widget.RecyclerView;

public class ItemListScrollListener extends RecyclerView.OnScrollListener {
	final ItemListAdapter adapter;
	
	public ItemListScrollListener(ItemListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
		if (scrollState == RecyclerView.SCROLL_STATE_IDLE && 
				adapter.lastVisible + 1 == adapter.getItemCount()) {
			if(adapter.loadMoreListener != null) {
				adapter.loadMoreListener.onLoadMore();
			}
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		super.onScrolled(recyclerView, dx, dy);
		adapter.lastVisible = adapter.layoutManager.findLastVisibleItemPosition();
	}

}
