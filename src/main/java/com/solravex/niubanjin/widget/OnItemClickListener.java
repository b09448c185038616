/*
 * Receives a row click together with the position captured at bind time.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

public interface OnItemClickListener {
	public void onItemClick(View v, int position);
}
