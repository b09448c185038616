/*
 * Binds a list of deposit records into recycler rows, each showing title, date and an amount
 * formatted into a postfix string. Holders come from createItemViewHolder, reached both through
 * onCreateViewHolder and the base class's createHolder hook, and bindViewHolder casts each one
 * back to DepositRecordViewHolder. The adapter keeps the list reference it is given and setRecords
 * swaps that reference after the base clear().
 */
package com.solravex.niubanjin.deposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.DepositRecordBean;
import com.solravex.niubanjin.utils.MoneyFormat;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class DepositRecordAdapter extends BaseRecyclerAdapter {

	private LayoutInflater inflater;
	private List<DepositRecordBean> records;

	public DepositRecordAdapter(Context context, List<DepositRecordBean> records) {
		super(context);
		this.inflater = LayoutInflater.from(context);
		this.records = records;
	}

	@Override
	public int getItemCount() {
		// One row per record, with no header or footer rows.
		return records.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}

	@Override
	public void bindViewHolder(BaseViewHolder holder, int position) {
		// The cast holds for holders this adapter makes, since every one comes from
		// createItemViewHolder.
		DepositRecordViewHolder vh = (DepositRecordViewHolder) holder;
		DepositRecordBean record = records.get(position);
		vh.titleView.setText(record.getTitle());
		vh.dateView.setText(record.getDate());
		vh.amountView.setText(this.context.getString(R.string.plan_amount_postfix,
				MoneyFormat.formatAmount(record.getAmount())));
	}

	public void setRecords(List<DepositRecordBean> records) {
		// The base clear() runs before the new list is swapped in.
		this.clear();
		this.records = records;
	}

	public DepositRecordViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		// Every row uses the item_consumer layout, inflated without attaching so the RecyclerView
		// attaches it itself.
		return new DepositRecordViewHolder(this, inflater.inflate(R.layout.item_consumer, parent, false));
	}

	@Override
	public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
		return createItemViewHolder(parent, viewType);
	}
}
