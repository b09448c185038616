/*
 * Click handler fixed to one row position; it forwards the view and that position to the item
 * listener and does nothing when the listener is null.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

public class PositionClickListener implements View.OnClickListener {

	private int position;
	private OnItemClickListener listener;

	public PositionClickListener(int position, OnItemClickListener listener) {
		this.position = position;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		if (null != listener)
			listener.onItemClick(v, position);
	}

}
