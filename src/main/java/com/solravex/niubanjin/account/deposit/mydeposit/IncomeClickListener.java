/*
 * Click handler for the income area of the deposit screen; it opens DepositIncomeActivity with a
 * plain intent and no extras.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.account.deposit.DepositIncomeActivity;

class IncomeClickListener implements View.OnClickListener {
	
	final AccountDepositActivity activity;

	IncomeClickListener(AccountDepositActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        Intent intent = new Intent(activity, DepositIncomeActivity.class);
        activity.startActivity(intent);
	}
	
}
