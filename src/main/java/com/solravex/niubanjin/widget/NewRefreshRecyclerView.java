/*
 * Adds scroll-triggered paging to a RecyclerView. When scrolling stops with the last item on
 * screen, it calls the load-more listener once and sets isLoading, so later idle events do nothing
 * until loadMoreComplete or refreshComplete clears it. The item count at trigger time is kept in
 * lastVisibleItem and passed to the listener. loadMoreComplete later uses it as the index to
 * remove from a BaseListAdapter's item list, then notifies the adapter. setAdapter moves a data
 * observer from the old adapter to the new one.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.solravex.niubanjin.adapter.BaseListAdapter;

public class NewRefreshRecyclerView extends RecyclerView {
    private static final String TAG = NewRefreshRecyclerView.class.getSimpleName();
    private boolean loadMoreEnabled = true;
    /**
     * Item count recorded when load-more fired, which removeLastVisibleItem then uses as a list
     * index.
     */
    private int lastVisibleItem;
    /* 是否正在加载 */
    private boolean isLoading;
    private LoadMoreListener onLoadListener;

    /**
     * Registered on whichever adapter setAdapter receives.
     */
    private RecyclerView.AdapterDataObserver loadMoreObserver =
            new LoadMoreDataObserver(this);
    View emptyView;

    public NewRefreshRecyclerView(Context context) {
        super(context);
    }

    public NewRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewRefreshRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 获取最后一个可见项的索引
     */
    private int getLastVisiblePosition() {
        // Adapter position of the last visible item, or -1 when the layout manager is none of the
        // handled kinds.
        int position;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            // A staggered grid reports one last position per span and the largest wins, e.g. spans
            // at 7 and 9 give 9. Passing null lets the manager allocate the array.
            int[] lastPositions = ((StaggeredGridLayoutManager) getLayoutManager())
                    .findLastVisibleItemPositions((int[]) null);
            position = -1;
            for (int i = 0; i < lastPositions.length; i++) {
                position = Math.max(position, lastPositions[i]);
            }
        } else {
            position = -1;
        }
        return position;
    }

    private void resetLoading() {
        isLoading = false;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // 滚动停止且已滚到最后一项时触发加载更多
        if (state == SCROLL_STATE_IDLE) {
            RecyclerView.LayoutManager layoutManager = getLayoutManager();
            int visibleItemCount = layoutManager.getItemCount();
            int lastVisibleItem = getLastVisiblePosition();
            // Fires only when the adapter holds more items than are laid out as children and the
            // last item is visible. With 20 items, last position 19 gives 20 > 19 and triggers,
            // while 18 gives 19 > 19 and does not. isLoading blocks repeats, and
            // setLoadMoreEnable(false) turns paging off.
            if (visibleItemCount > layoutManager.getChildCount() && (lastVisibleItem + 1 > visibleItemCount - 1)
                    && !isLoading && loadMoreEnabled) {
                // With no listener set, isLoading stays false, so a later idle event can still
                // trigger once a listener is added.
                if (onLoadListener != null) {
                    this.lastVisibleItem = visibleItemCount;
                    isLoading = true;
                    onLoadListener.onLoadMore(this.lastVisibleItem);
                }
            }
        }
    }

    /**
     * Removes the element at index lastVisibleItem only when the adapter is a BaseListAdapter; any
     * other adapter is just notified. Both paths end by clearing isLoading so paging can fire
     * again.
     */
    public void removeLastVisibleItem() {
        // 通过getAdapter拿到具体的adapter并获取list的方式删除这个最后可见项
        Log.i(TAG, "lastVisibleItem:" + lastVisibleItem);
        if (getAdapter() instanceof BaseListAdapter) {
            ((BaseListAdapter) getAdapter()).getItems().remove(lastVisibleItem);
        }
        // The removal above goes straight to the list, so a full notifyDataSetChanged is what
        // makes the view rebind.
        getAdapter().notifyDataSetChanged();
        resetLoading();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // The observer is detached from the previous adapter before the switch, so it listens only
        // to the current one. A null adapter leaves it unregistered.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(loadMoreObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(loadMoreObserver);
        }
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setLoadMoreEnable(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
    }

    public void setOnLoadListener(LoadMoreListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }

    public void notifyAdapterChanged() {
        getAdapter().notifyDataSetChanged();
    }

    /**
     * Ends the load started in onScrollStateChanged; call it once the listener's page has been
     * handled.
     */
    public void loadMoreComplete() {
        removeLastVisibleItem();
    }

    /**
     * Rebinds the whole list and re-arms paging without touching the item list.
     */
    public void refreshComplete() {
        notifyAdapterChanged();
        resetLoading();
    }

}
