/*
 * Adapter observer that swaps the recycler view and its empty view after a full data change. Zero
 * items shows the empty view and hides the list, and any other count does the reverse. Nothing
 * changes while the adapter or empty view is null. Range notifications such as inserts fall to the
 * empty base methods and do not toggle visibility.
 */
package com.solravex.niubanjin.widget;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

class SupportRecyclerViewObserver extends RecyclerView.AdapterDataObserver {

	final SupportRecyclerView recyclerView;
	
	SupportRecyclerViewObserver(SupportRecyclerView recyclerView) {
		this.recyclerView = recyclerView;
	}
	
	@Override
	public void onChanged() {
		Log.e("smy", "adapter changed");
		RecyclerView.Adapter adapter = recyclerView.getAdapter();
		if (null != adapter && null != recyclerView.emptyView ) {
			if (adapter.getItemCount() == 0) {
				Log.e("smy", "adapter visible");
				recyclerView.emptyView.setVisibility(View.VISIBLE);
				recyclerView.setVisibility(View.GONE);
			} else {
				Log.e("smy", "adapter gone");
				recyclerView.emptyView.setVisibility(View.GONE);
				recyclerView.setVisibility(View.VISIBLE);
			}
		}
	}
}
