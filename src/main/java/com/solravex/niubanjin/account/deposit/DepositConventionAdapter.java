/*
 * Feeds a RecyclerView with convention rows, one DepositConventionBean each. Row creation from
 * either hook ends in createConventionViewHolder, which inflates one fixed layout.
 * onBindViewHolder writes three bean fields into the row's views. setItems swaps the backing list
 * after the base class's clearItems.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.DepositConventionBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class DepositConventionAdapter extends BaseRecyclerAdapter {

	private LayoutInflater inflater;

	/**
	 * Read directly by getItemCount and onBindViewHolder, so it must not be null.
	 */
	private List<DepositConventionBean> items;

	public DepositConventionAdapter(Context context, List<DepositConventionBean> items) {
		super(context);

		inflater = LayoutInflater.from(context);

		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		return createConventionViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder,
										   int position) {
		DepositConventionViewHolder conventionViewHolder = (DepositConventionViewHolder) holder;

		DepositConventionBean conventionItems = items.get(position);

		// moneyView receives the effective date and dateView the convention number, so this
		// mapping, not the view names, decides what each view shows.
		conventionViewHolder.nameView.setText(conventionItems.getConventionName());
		conventionViewHolder.moneyView.setText(conventionItems.getEffectiveDate());
		conventionViewHolder.dateView.setText(conventionItems.getConventionNumber());
	}

	public void setItems(List<DepositConventionBean> items) {
		// clearItems runs before the reference swap; nothing here asks the RecyclerView to redraw.
		clearItems();
		this.items = items;
	}


	/**
	 * viewType is unused, so every row shares the same layout. The row is inflated without
	 * attaching so that RecyclerView can add it.
	 */
	public DepositConventionViewHolder createConventionViewHolder(ViewGroup parent, int viewType) {
		return new DepositConventionViewHolder(this,
				inflater.inflate(R.layout.account_deposit_convention_listview_item, parent, false));
	}

	@Override
	public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return createConventionViewHolder(parent, viewType);
	}

}
