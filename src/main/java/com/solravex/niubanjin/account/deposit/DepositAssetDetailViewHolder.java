/*
 * Holds the four text views of one asset-detail row, looked up once in the constructor so that
 * binding does not search the view tree again. DepositAssetDetailAdapter.onBindViewHolder decides
 * which bean field lands in which view.
 */
package com.solravex.niubanjin.account.deposit;

import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.BaseViewHolder;

class DepositAssetDetailViewHolder extends BaseViewHolder {

	TextView disabledNameView;

	TextView nameView;

	TextView wayView;

	TextView timeView;

	final DepositAssetDetailAdapter adapter;

	public DepositAssetDetailViewHolder(DepositAssetDetailAdapter adapter, View itemView) {
		super(itemView);

		this.adapter = adapter;

		// Each lookup returns null if the inflated layout lacks that id, and binding would then
		// fail on that view.
		disabledNameView = (TextView) itemView.findViewById(R.id.account_deposit_asset_detail_list_name_disable);
		nameView = (TextView) itemView.findViewById(R.id.account_deposit_asset_detail_list_name);
		wayView = (TextView) itemView.findViewById(R.id.account_deposit_asset_detail_list_way);
		timeView = (TextView) itemView.findViewById(R.id.account_deposit_asset_detail_list_time);
	}
}
