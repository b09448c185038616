/*
 * Base for list adapters. It keeps the row list and one item click listener, which the package's
 * per-row click listeners call with a position.
 */
package com.solravex.niubanjin.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> items = new ArrayList();
    public OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItems(List<T> items) {
        // Keeps the given reference. getItems swaps a null for a new empty list, but subclasses
        // that read items directly see the null.
        this.items = items;
    }

    public List<T> getItems() {
        if (this.items == null) {
            this.items = new ArrayList();
        }
        return this.items;
    }
}
