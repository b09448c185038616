/*
 * Binds point-record beans to rows of a RecyclerView. Each row is inflated from the list item
 * layout, wrapped in an IntegralRecordViewHolder, and filled with the record's reason, score and
 * date. The adapter keeps a reference to the list it is given rather than a copy, so changes the
 * owner makes to that list show up after the next notify.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.IntegralRecordBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class IntegralRecordAdapter extends BaseRecyclerAdapter
{
	private LayoutInflater inflater;
	private List<IntegralRecordBean> items;

	public IntegralRecordAdapter(Context context, List<IntegralRecordBean> items)
	{
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getItemCount()
	{
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		// Delegates to createHolder, which inflates the row layout and builds the holder.
		return createHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder viewHolder, int position)
	{
		// The cast holds because createHolder in this adapter only returns
		// IntegralRecordViewHolder.
		IntegralRecordViewHolder holder = (IntegralRecordViewHolder) viewHolder;
		IntegralRecordBean item = items.get(position);
		holder.nameText.setText(item.getReason());
		holder.moneyText.setText(item.getScores());
		holder.dateText.setText(item.getDate());
	}

	/**
	 * The fragment passes its own items list here, the same object given to the constructor, so
	 * this mostly serves to trigger a redraw.
	 */
	public void setItems(List<IntegralRecordBean> items)
	{
		notifyDataSetChanged();
		this.items = items;
	}

	@Override
	public BaseViewHolder createHolder(ViewGroup parent, int viewType)
	{
		// attachToRoot is false because the RecyclerView attaches the row itself, while parent
		// still supplies the layout params.
		return new IntegralRecordViewHolder(this, inflater.inflate(R.layout.account_integral_record_list_item, parent, false));
	}
}
