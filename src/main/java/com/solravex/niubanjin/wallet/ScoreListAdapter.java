/*
 * RecyclerView adapter for a score list that reads the items list it is given and adds one extra
 * row. With no items, that single row is an empty placeholder as tall as the parent. Otherwise the
 * last row is a footer whose widgets follow the flag set through setLoading. A ScoreScrollListener
 * registered in the constructor tracks the last visible row and calls loadMoreListener when the
 * footer is reached.
 */
package com.solravex.niubanjin.wallet;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Item;

import java.util.ArrayList;

public class ScoreListAdapter extends RecyclerView.Adapter {
  private static final String TAG = ScoreListAdapter.class.getName();
  /**
   * The constructor replaces this default with the caller's list, so the owner's adds and clears
   * show here once it calls notifyDataSetChanged.
   */
  private ArrayList<Item> items = new ArrayList<Item>();
  private boolean loading = false;

  private Context context;
  private RecyclerView recyclerView;
  /**
   * Written by ScoreScrollListener on each scroll and compared with getItemCount() to tell when
   * the last row is on screen.
   */
  int lastVisibleItem;
  LinearLayoutManager layoutManager;
  LoadMoreCallback loadMoreListener;

  public ScoreListAdapter(Context context, RecyclerView recyclerView, ArrayList<Item> items) {
    this.context = context;
    this.recyclerView = recyclerView;
    this.items = items;
    initList();
  }

  private void initList() {
    // The RecyclerView must already have a LinearLayoutManager, because this cast fails otherwise.
    // The scroll listener relies on its findLastVisibleItemPosition.
    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    recyclerView.addOnScrollListener(new ScoreScrollListener(this));
  }

  @Override
  public int getItemCount() {
    // One row more than the items, for the footer, or a single placeholder row when empty. For
    // example, 50 items give 51 rows.
    return items.size() > 0 ? items.size() + 1 : 1;
  }

  @Override
  public int getItemViewType(int position) {
    if (items.size() == 0 && position == 0) {
      return 2;
    } else if (position == items.size()) {
      return 1;
    } else {
      return 0;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
    return inflateHolder(parent, type);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder is an ItemViewHolder, since inflateHolder creates only that class.
    bindItem((ItemViewHolder) holder, position);
  }

  public void setLoadMoreListener(LoadMoreCallback loadMoreListener) {
    this.loadMoreListener = loadMoreListener;
  }

  public void bindItem(ItemViewHolder holder, int position) {
    switch (holder.getItemViewType()) {
      case 0:
        Item item = items.get(position);
        holder.titleView.setText(item.title);
        holder.dateView.setText(item.date);
        holder.bodyView.setText(item.text);
        break;
      case 1:
        // A loading value of true shows the footer text and hides the progress bar. False shows
        // the progress bar, and the list callbacks set false while more pages may follow.
        if (loading) {
          holder.footerProgressBar.setVisibility(View.INVISIBLE);
          holder.footerTextView.setVisibility(View.VISIBLE);
        } else {
          holder.footerProgressBar.setVisibility(View.VISIBLE);
          holder.footerTextView.setVisibility(View.INVISIBLE);
        }
        break;
    }
  }

  public void setLoading(boolean loading) {
    this.loading = loading;
    // Only the last row, which is the footer or the empty placeholder, is redrawn.
    notifyItemChanged(getItemCount() - 1);
  }

  public ItemViewHolder inflateHolder(ViewGroup parent, int type) {
    ViewGroup view = null;
    if (type == 2) { // no item
      view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_empty,
          parent, false);
      ViewGroup.LayoutParams params = view.getLayoutParams();
      // The placeholder takes the RecyclerView's full height, so it fills the list area.
      params.height = parent.getHeight();
      view.setLayoutParams(params);
    } else if (type == 1) { // footer
      view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.footer, parent,
          false);
    } else { // normal item
      view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.item, parent,
          false);
    }
    return new ItemViewHolder(this, view, type);
  }
}
