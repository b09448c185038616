/*
 * Click handler for the "back" balance area of the deposit screen; it opens RansomRecordActivity
 * with a plain intent and no extras.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.account.deposit.RansomRecordActivity;

class RansomRecordClickListener implements View.OnClickListener {
	final AccountDepositActivity activity;

	RansomRecordClickListener(AccountDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, RansomRecordActivity.class);
        activity.startActivity(intent);

	}
	
}
