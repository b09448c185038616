/*
 * Applies a row picked in the product selection dialog. It stores the picked index on
 * WalletRansomActivity. If the dialog exists, it also shows that product's name and available
 * amount, then closes the dialog.
 */
package com.solravex.niubanjin.account.wallet;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.adapter.OnItemClickListener;

class BaoliSelectListener implements OnItemClickListener {

	final WalletRansomActivity activity;

	BaoliSelectListener(WalletRansomActivity outer) {
		activity = outer;
	}

	@Override
	public void onItemClick(int position) {
		// The index is stored even when baoliDialog is null, so later refreshes and submits use
		// it.
		activity.selectedProductIndex = position;
		if (activity.baoliDialog != null) {
			activity.productNameText
					.setText(activity.ransomProducts.get(
							activity.selectedProductIndex).getProdName());
			activity.availMoneyText
					.setText(activity.getString(R.string.wallet_avail_money)
							+ activity.ransomProducts.get(
									activity.selectedProductIndex)
									.getWalletAmount());
			activity.baoliDialog.dismiss();
		}
	}
}
