/*
 * Recycler adapter for a list of items with a footer row and an empty-state row. Row types are 0
 * for items, 1 for the footer after the last item and 2 for the single full-height row shown when
 * the list is empty; createItemHolder inflates a layout per type and bindItem fills item rows or
 * switches the footer views by the loading flag. An ItemListScrollListener added in init tracks
 * lastVisible and calls loadMoreListener when scrolling stops on the last row.
 */
package com.solravex.niubanjin.deposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Item;
import com.solravex.niubanjin.utils.MoneyFormat;

import java.util.ArrayList;

public class ItemListAdapter extends RecyclerView.Adapter {
	private static final String TAG = ItemListAdapter.class.getName();
	private Context context;
	private ArrayList<Item> items = new ArrayList<Item>();
	LinearLayoutManager layoutManager;
	private RecyclerView recyclerView;
	int lastVisible;
	private boolean loading = false;
	LoadMoreCallback loadMoreListener;

	public ItemListAdapter(Context context, RecyclerView recyclerView, ArrayList<Item> items) {
		this.context = context;
		this.recyclerView = recyclerView;
		this.items = items;
		init();
	}

	private void init() {
		// The RecyclerView must already have a LinearLayoutManager, since it is read and cast once
		// here and used by the scroll listener.
		layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
		recyclerView.addOnScrollListener(new ItemListScrollListener(this));
	}

	// one extra row for the footer, or a single empty-view row
	@Override
	public int getItemCount() {
		return items.size() > 0 ? items.size() + 1 : 1;
	}

	// 2 = empty view, 1 = footer, 0 = item
	@Override
	public int getItemViewType(int position) {
		// Tested first because for an empty list position 0 also equals items.size(), and that
		// single row must be the empty view, not the footer.
		if (items.size() == 0 && position == 0) {
			return 2;
		} else if (position == items.size()) {
			return 1;
		} else {
			return 0;
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemHolder(parent, viewType);
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because createItemHolder builds every holder as an ItemViewHolder.
		bindItem((ItemViewHolder) holder, position);
	}

	public void setOnLoadMoreListener(LoadMoreCallback listener) {
		this.loadMoreListener = listener;
	}

	public void bindItem(final ItemViewHolder holder, int position) {
		switch (holder.getItemViewType()) {
		case 0:
			Item item = items.get(position);
			holder.titleView.setText(item.title);
			holder.dateView.setText(item.date);
			holder.amountView.setText(context.getString(R.string.plan_amount_postfix,
					MoneyFormat.formatAmount(item.text)));
			if (position == 0) {
				holder.divider.setVisibility(View.VISIBLE);
			} else {
				holder.divider.setVisibility(View.GONE);
			}
			break;
		case 1:
			if (loading) {
				holder.progressBar.setVisibility(View.INVISIBLE);
				holder.footerText.setVisibility(View.VISIBLE);
			} else {
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.footerText.setVisibility(View.INVISIBLE);
			}
			break;
		}

	}

	public void setLoading(boolean loading) {
		this.loading = loading;
		// The footer is always the last row, so only that position is rebound; with an empty list
		// this is the empty row at 0, whose bind does nothing.
		notifyItemChanged(getItemCount() - 1);
	}

	public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
		ViewGroup view;
		if (viewType == 2) {
			view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_empty, parent, false);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// The empty row takes the parent's current height so it fills the list; a parent not
			// yet laid out gives 0.
			params.height = parent.getHeight();
			view.setLayoutParams(params);
		} else if (viewType == 1) {
			view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent, false);
		} else {
			view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_consumer, parent, false);
		}
		return new ItemViewHolder(this, view, viewType);
	}
}
