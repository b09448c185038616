/*
 * Base RecyclerView adapter that routes creation and binding through overridable hooks. Creation
 * goes createHolder, then onCreateItemViewHolder. Binding starts at the payload overload, which
 * calls bindHolder. The framework's default then calls the two-argument onBindViewHolder, which
 * casts to BaseViewHolder and ends in bindViewHolder. After that, bindHolder records the position
 * and attaches click handlers fixed to it.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter 
	implements View.OnClickListener, View.OnLongClickListener{

	protected Context context;
	private OnItemClickListener onItemClickListener;
	private OnItemLongClickListener onItemLongClickListener;
	
	public BaseRecyclerAdapter(Context context) {
		this.context = context;
	}

	/**
	 * RecyclerView passes the view type here, not a position; it reaches onCreateItemViewHolder
	 * unchanged.
	 */
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {
		return createHolder(parent, position);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
		bindHolder((BaseViewHolder) holder, position, payloads);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		onBindViewHolder((BaseViewHolder) holder, position);
	}

	/** Subclasses bind their rows here or in bindViewHolder. */
	public void onBindViewHolder(BaseViewHolder holder, int position) {
		bindViewHolder(holder, position);
	}

	public void bindViewHolder(BaseViewHolder holder, int position) {
	}

	/** Redraws every row; the subclasses own their lists. */
	public void clear() {
		notifyDataSetChanged();
	}

	/**
	 * Like clear, reset and refreshFooter, this only reports a full data change; no items are
	 * removed here.
	 */
	public void clearItems() {
		notifyDataSetChanged();
	}

	public void reset() {
		notifyDataSetChanged();
	}

	public void refreshFooter() {
		notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public boolean onLongClick(View v) {
		// Uses the position of the most recent bind, not a position taken from the view.
		if (null != onItemLongClickListener) 
			onItemLongClickListener.onItemLongClick(v, selectedPosition);
		// Returning false leaves the long press unconsumed.
		return false;
	}
	
	public void setOnItemClickListener(OnItemClickListener l) {
		this.onItemClickListener = l;
	}

	public void setOnItemLongClickListener(OnItemLongClickListener l) {
		this.onItemLongClickListener = l;
	}

	public void bindHolder(BaseViewHolder holder, int position, List<Object> payloads) {
		super.onBindViewHolder(holder, position, payloads);
		selectedPosition = position;
		// Each handler captures the position and the item listener current at bind time, so a
		// listener set later reaches a row only after it is rebound.
		holder.itemView.setOnClickListener(new PositionClickListener(position, onItemClickListener));
		holder.itemView.setOnLongClickListener(new PositionLongClickListener(position, onItemLongClickListener));
	}
	
	/**
	 * 创造ViewHolder时返回所需的ViewHolder对象
	 */
	public BaseViewHolder createHolder(ViewGroup parent, int position) {
		return onCreateItemViewHolder(parent, position);
	}

	/**
	 * Returns null unless overridden, so a subclass must override it to give RecyclerView a usable
	 * holder.
	 */
	public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	public OnItemClickListener getOnItemClickListener() {
		return onItemClickListener;
	}

	public OnItemLongClickListener getOnItemLongClickListener() {
		return onItemLongClickListener;
	}
	
	/**
	 * -1 before any bind, then the position of the latest bind.
	 */
	private int selectedPosition = -1;

}
