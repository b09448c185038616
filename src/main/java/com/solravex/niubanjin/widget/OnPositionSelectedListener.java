/*
 * Callback that receives a selected position as an int.
 */
package com.solravex.niubanjin.widget;

public interface OnPositionSelectedListener {
	public void onPositionSelected(int position);
}
