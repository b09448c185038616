/*
 * Holder for the three row kinds of ItemListAdapter: type 0 looks up title, date, amount and
 * divider views, type 1 the footer text and progress bar, and any other type keeps none. Fields
 * for other types stay null, so binding must branch on the same view type.
 */
package com.solravex.niubanjin.deposit;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solravex.niubanjin.R;

public class ItemViewHolder extends RecyclerView.ViewHolder {
	final ItemListAdapter adapter;
	
	TextView titleView;
	TextView dateView;
	TextView amountView;
	
	public ProgressBar progressBar;
	TextView footerText;
	
	View divider;
	
	public ItemViewHolder(final ItemListAdapter adapter, View itemView, int viewType) {
		super(itemView);
		this.adapter = adapter;
		switch (viewType) {
		case 0:
			titleView = (TextView) itemView.findViewById(R.id.item_title);
			dateView = (TextView) itemView.findViewById(R.id.item_date);
			amountView = (TextView) itemView.findViewById(R.id.item_text);
			divider = itemView.findViewById(R.id.item_line);
			break;
		case 1:
			footerText = (TextView) itemView.findViewById(R.id.footer_textview);
			progressBar = (ProgressBar) itemView.findViewById(R.id.footer_progressbar);
			break;
		default:
			break;
		}
	}
}
