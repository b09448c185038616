/*
 * Long-click handler fixed to one row position. It returns the item listener's result, or false,
 * leaving the press unconsumed, when no listener is set.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

public class PositionLongClickListener implements View.OnLongClickListener {

	private int position;
	private OnItemLongClickListener listener;
	
	public PositionLongClickListener(int position, OnItemLongClickListener listener) {
		this.position = position;
		this.listener = listener;
	}
	
	@Override
	public boolean onLongClick(View v) {
		return null != listener ? listener.onItemLongClick(v, position) : false;
	}

}
