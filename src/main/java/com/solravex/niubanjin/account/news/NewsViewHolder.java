/*
 * Holds the views of one news row, looked up once by id from the inflated item layout, so the
 * adapter can fill them on every bind without searching the view tree again.
 */
package com.solravex.niubanjin.account.news;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class NewsViewHolder extends BaseViewHolder
{
    public RadioButton deleteCheckBox;
	public TextView titleView;
	public TextView dateView;
	public TextView contentView;
	public ImageView readIcon;
	final NewsListAdapter adapter;

    public NewsViewHolder(NewsListAdapter paramAdapter, View paramView)
    {
    	super(paramView);
        adapter = paramAdapter;
        titleView = (TextView)paramView.findViewById(R.id.news_title);
        dateView = (TextView)paramView.findViewById(R.id.news_date);
        contentView = (TextView)paramView.findViewById(R.id.news_content);
        readIcon = (ImageView)paramView.findViewById(R.id.point_news_read);
        // The view with this id must be a RadioButton in the item layout, or this cast throws
        // ClassCastException.
        deleteCheckBox = (RadioButton)paramView.findViewById(R.id.news_delete_radiobutton);
    }
}
