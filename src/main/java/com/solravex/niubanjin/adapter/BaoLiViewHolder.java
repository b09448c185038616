/*
 * Holds the name and percentage texts, the tappable item layout and the selection icon of one
 * BaoLi row. The same lookups run for either layout that BaoLiAdapter inflates.
 */
package com.solravex.niubanjin.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solravex.niubanjin.R;

class BaoLiViewHolder extends RecyclerView.ViewHolder {
    final BaoLiAdapter adapter;
    public TextView nameText;
    public TextView percentText;
    public RelativeLayout itemLayout;
    public ImageView selectedIcon;
	
	public BaoLiViewHolder(BaoLiAdapter adapter, View v) {
		super(v);
        this.adapter = adapter;
        nameText = (TextView)v.findViewById(R.id.tv_name);
        percentText = (TextView)v.findViewById(R.id.tv_percent);
        itemLayout = (RelativeLayout) v.findViewById(R.id.layout_item);
        selectedIcon = (ImageView) v.findViewById(R.id.iv_selected);
	}
}
