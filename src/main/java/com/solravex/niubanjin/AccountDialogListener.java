/*
 * Dialog callback for the account screen. Confirming only writes a warning log under the
 * fragment's tag. Cancelling opens the coupon list activity from the owning fragment.
 */
package com.solravex.niubanjin;

import android.content.Intent;

import com.solravex.niubanjin.account.coupon.mycoupon.AccountCouponActivity;
import com.solravex.niubanjin.utils.Logger;

class AccountDialogListener implements ActionCallback {
	final AccountFragment accountFragment;

	AccountDialogListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onConfirm() {
		Logger.logWarn(AccountFragment.TAG, "onClose");
	}

	@Override
	public void onCancel() {
		Intent intent = new Intent(accountFragment.getActivity(),
				AccountCouponActivity.class);
		accountFragment.startActivity(intent);
	}
}
