/*
 * Feeds a RecyclerView with deposit protocol rows, one DepositProtocolBean each, using the same
 * row layout as the ransom income list. Both creation hooks go through createProtocolViewHolder,
 * and onBindViewHolder fills four text views from the bean. setItems replaces the list after the
 * base class's clearItems.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.DepositProtocolBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class DepositProtocolAdapter extends BaseRecyclerAdapter {

	private LayoutInflater inflater;

	/**
	 * Must be non-null, since getItemCount and onBindViewHolder use it without a check.
	 */
	private List<DepositProtocolBean> items;

	public DepositProtocolAdapter(Context context, List<DepositProtocolBean> items) {
		super(context);

		inflater = LayoutInflater.from(context);

		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createProtocolViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder,
			int position) {
		DepositProtocolViewHolder conventionViewHolder = (DepositProtocolViewHolder) holder;

		DepositProtocolBean conventionItems = items.get(position);

		conventionViewHolder.nameView.setText(conventionItems.getProtocolName());
		conventionViewHolder.numberView.setText(conventionItems.getProtocolNumber());
		// The amount is followed by the character 元, so an amount whose text is 1000 shows as
		// 1000元.
		conventionViewHolder.amountView.setText(conventionItems.getAmount() + "元");
		conventionViewHolder.dateView.setText(conventionItems.getEffectiveDate());
	}

	public void setItems(List<DepositProtocolBean> items) {
		// No redraw is requested here after the swap.
		clearItems();
		this.items = items;
	}

	/**
	 * viewType is ignored. The row is inflated without attaching so that the RecyclerView can add
	 * it itself.
	 */
	public DepositProtocolViewHolder createProtocolViewHolder(
			ViewGroup parent, int viewType) {
		return new DepositProtocolViewHolder(this,
				inflater.inflate(R.layout.account_deposit_income_listview_item, parent, false));
	}

	@Override
	public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return createProtocolViewHolder(parent, viewType);
	}

}
