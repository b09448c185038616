/*
 * Feeds a RecyclerView with ransom income rows, one RansomIncomeBean each. Both creation hooks
 * inflate the shared income row layout through createIncomeViewHolder. onBindViewHolder writes
 * product name, redeem time, redeem profit and output path into four text views. setItems replaces
 * the list after the base class's clearItems.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.RansomIncomeBean;
import com.solravex.niubanjin.widget.BaseRecyclerAdapter;
import com.solravex.niubanjin.widget.BaseViewHolder;

import java.util.List;

public class RansomIncomeAdapter extends BaseRecyclerAdapter {

	private LayoutInflater inflater;

	/**
	 * Used without a null check by getItemCount and onBindViewHolder.
	 */
	private List<RansomIncomeBean> items;

	public RansomIncomeAdapter(Context context, List<RansomIncomeBean> items) {
		super(context);

		inflater = LayoutInflater.from(context);

		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
														  int viewType) {
		return createIncomeViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(BaseViewHolder holder,
										   int position) {
		RansomIncomeViewHolder incomeViewHolder = (RansomIncomeViewHolder) holder;

		// position comes from RecyclerView and stays below getItemCount, which is items.size().
		RansomIncomeBean rincomeItem = items.get(position);

		incomeViewHolder.nameView.setText(rincomeItem.getProdName());
		incomeViewHolder.dateView.setText(rincomeItem.getGmtRedeem());
		incomeViewHolder.moneyView.setText(rincomeItem.getRedeemProfit());
		incomeViewHolder.markView.setText(rincomeItem.getOutputPath());
	}

	public void setItems(List<RansomIncomeBean> items) {
		// The new list is not announced to the RecyclerView here.
		clearItems();
		this.items = items;
	}

	/**
	 * viewType is not used, so one layout serves every row. It is inflated unattached so that
	 * RecyclerView adds it.
	 */
	public RansomIncomeViewHolder createIncomeViewHolder(
			ViewGroup parent, int viewType) {
		return new RansomIncomeViewHolder(this,
				inflater.inflate(R.layout.account_deposit_income_listview_item, parent, false));
	}

	@Override
	public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		return createIncomeViewHolder(parent, viewType);
	}

}
