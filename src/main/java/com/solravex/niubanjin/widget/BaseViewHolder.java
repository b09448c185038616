/*
 * Minimal RecyclerView holder wrapping one item view; BaseRecyclerAdapter binds this type.
 */
package com.solravex.niubanjin.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
	
	/**
	 * 根据给定View创造ViewHolder
	 */
	public BaseViewHolder(View view) {
		super(view);
	}

}
