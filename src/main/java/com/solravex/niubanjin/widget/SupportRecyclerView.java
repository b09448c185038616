/*
 * A BaseRecyclerView that holds item click and long-click listeners and an optional empty view,
 * and keeps a SupportRecyclerViewObserver attached to the current adapter. After each adapter or
 * empty view change it calls the observer's onChanged directly. That makes the observer's handling
 * run at once instead of waiting for the adapter's next data event.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SupportRecyclerView extends BaseRecyclerView {

    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Built with this view; setAdapter unregisters it from the old adapter and registers it on the
     * new one.
     */
    private RecyclerView.AdapterDataObserver itemDataObserver = new SupportRecyclerViewObserver(
            this);
    
    /**
     * Package-visible; replaced through setEmptyView.
     */
    View emptyView;

    public SupportRecyclerView(Context context) {
        super(context);
    }

    public SupportRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SupportRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public OnItemClickListener getmOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Unregistering before the switch stops the old adapter's changes from reaching the
        // observer. With a null adapter it stays attached to nothing, and onChanged still runs.
        RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null && itemDataObserver != null) {
            oldAdapter.unregisterAdapterDataObserver(itemDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(itemDataObserver);
        }
        itemDataObserver.onChanged();
    }

    public void setEmptyView(View emptyView) {
        // The previous empty view is hidden before being replaced, so a swapped-out view never
        // stays shown; passing null clears it.
        if (this.emptyView != null) {
            this.emptyView.setVisibility(View.GONE);
        }
        this.emptyView = emptyView;
        itemDataObserver.onChanged();
    }
    
    /**
     * Only stored here; getmOnItemClickListener returns it.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;

    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.onItemLongClickListener = listener;
    }

}
