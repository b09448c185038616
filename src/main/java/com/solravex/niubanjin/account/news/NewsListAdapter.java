/*
 * RecyclerView adapter for the news center list. Each row shows a title, a date and content, plus
 * a read or unread dot, or a selection button instead of the dot while in delete mode. Rows are
 * inflated by createHolder into NewsViewHolder and filled by onBindViewHolder from the held list.
 * setNewsList and setDeleteMode change that state for rows bound afterwards.
 */
package com.solravex.niubanjin.account.news;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.NewsBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

class NewsListAdapter extends BaseRecyclerAdapter
{
    final com.solravex.niubanjin.account.news.NewsCenterActivity activity;
    private boolean deleteMode = false;
    private LayoutInflater inflater;
    private List<NewsBean> newsList;

    /**
     * Keeps the caller's list reference itself, so later changes to that list show up on the next
     * bind; the raw List is taken as holding NewsBean, and any other element fails the cast in
     * onBindViewHolder.
     */
    public NewsListAdapter(NewsCenterActivity paramNewsCenterActivity, Context paramContext, List paramList, boolean paramBoolean)
    {
    	super(paramContext);
    	activity = paramNewsCenterActivity;
        this.inflater = LayoutInflater.from(paramContext);
        this.newsList = paramList;
        this.deleteMode = paramBoolean;
    }

    @Override
    public int getItemCount()
    {
        return this.newsList.size();
    }

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
	{
		return createHolder(paramViewGroup, paramInt);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder paramViewHolder, int paramInt)
	{
        NewsViewHolder holder = (NewsViewHolder) paramViewHolder;
        NewsBean news = (NewsBean)this.newsList.get(paramInt);
        // Both branches set both views because holders are recycled: a row last bound in the other
        // mode would otherwise keep its old visibility.
        if (this.deleteMode)
        {
            holder.deleteCheckBox.setVisibility(View.VISIBLE);
            holder.readIcon.setVisibility(View.INVISIBLE);
        }
        else
        {
            holder.deleteCheckBox.setVisibility(View.INVISIBLE);
            holder.readIcon.setVisibility(View.VISIBLE);
        }
        // The checked state is set on every bind for the same reason, so a recycled row never
        // shows the previous item's selection.
        if (news.isDelete())
        	holder.deleteCheckBox.setChecked(true);
        else
        	holder.deleteCheckBox.setChecked(false);
        // Only a read value of exactly 1 gets the read dot; 0 or any other value shows the unread
        // dot.
        if (news.getRead() == 1)
        	holder.readIcon.setImageResource(R.drawable.point_news_read);
        else
        	holder.readIcon.setImageResource(R.drawable.point_news_unread);
        holder.titleView.setText(news.getTitle());
        holder.dateView.setText(news.getDate());
        holder.contentView.setText(news.getContent());
	}

    /**
     * Calls the base adapter's clear() before swapping in the new list reference.
     */
    public void setNewsList(List<NewsBean> paramList)
    {
        clear();
    	newsList = paramList;
    }

    /**
     * Only stores the flag; rows already on screen take the new mode when they are next bound.
     */
    public void setDeleteMode(boolean paramBoolean)
    {
    	this.deleteMode = paramBoolean;
    }
	
	@Override
	public BaseViewHolder createHolder(ViewGroup paramViewGroup, int paramInt) {
        // attachToRoot is false because the RecyclerView attaches the row view itself; the parent
        // is passed only so the layout params are resolved.
        return new NewsViewHolder(this, this.inflater.inflate(R.layout.wallet_news_center_list_item, paramViewGroup, false));
	}
}
