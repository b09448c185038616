/*
 * Long-click callback for a bound row position; its result becomes the view's long-click result.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

public interface OnItemLongClickListener {
	public boolean onItemLongClick(View v, int position);
}
