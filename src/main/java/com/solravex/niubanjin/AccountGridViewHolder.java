/*
 * Per-cell cache of a grid item's child views, filled once when the cell is inflated and reused
 * each time the cell is recycled.
 */
package com.solravex.niubanjin;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class AccountGridViewHolder {
	final AccountGridAdapter adapter;

	AccountGridViewHolder(AccountGridAdapter accountGridAdapter) {
		adapter = accountGridAdapter;
	}

	public ImageView logoImage;
	public ImageView markImage;
	public TextView contentText;
	public RelativeLayout emptyLayout;
}
