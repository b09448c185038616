/*
 * Applies the redeem-way choice from a dialog list to RansomAdvanceActivity. It shows the chosen
 * label, then sets the max amount text and redeemType from that label.
 */
package com.solravex.niubanjin.account.deposit;

import android.content.DialogInterface;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.MoneyFormat;

class RansomWayClickListener implements DialogInterface.OnClickListener {

	final RansomAdvanceActivity activity;

	RansomWayClickListener(RansomAdvanceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which must be a valid index into this array, and the array must list the same entries
		// the dialog showed.
		String[] ways = activity.getResources().getStringArray(R.array.hobby);
		String way = ways[which];
		activity.wayText.setText(way);

		// Matching is by text, so the labels must equal these strings exactly. way1 gives the
		// one-day limit and redeemType 1, way2 gives the seven-day limit and redeemType 2, and any
		// other label leaves both unchanged.
		if (way
				.equals(activity.getString(R.string.account_deposit_ransom_before_way1))) {
			activity.maxMoneyText.setText(MoneyFormat.formatAmount(activity.oneDayMaxAmount)
					+ "元");
			activity.redeemType = 1;
		} else if (way.equals(activity.getString(R.string.account_deposit_ransom_before_way2))) {
			activity.maxMoneyText.setText(MoneyFormat.formatAmount(activity.sevenDayMaxAmount)
					+ "元");
			activity.redeemType = 2;
		}
	}
}
