/*
 * Callback that an adapter calls with the tapped row's position.
 */
package com.solravex.niubanjin.adapter;

public interface OnItemClickListener {
	public void onItemClick(int position);
}
