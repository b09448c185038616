/*
 * Handles taps on the account fragment's menu list by position. Nothing happens unless checkLogin
 * passes. Positions 0 to 6 each start one fixed activity from the fragment, and any other position
 * is ignored, so reordering the menu items means reordering these cases.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.solravex.niubanjin.account.coupon.mycoupon.AccountCouponActivity;
import com.solravex.niubanjin.account.deposit.mydeposit.AccountDepositActivity;
import com.solravex.niubanjin.account.integral.SignActivity;
import com.solravex.niubanjin.account.invite.InviteFriendsActivity;
import com.solravex.niubanjin.account.more.MoreActivity;
import com.solravex.niubanjin.account.wallet.AssetDetailActivity;
import com.solravex.niubanjin.account.wallet.MyWalletActivity;

class AccountMenuItemClickListener implements AdapterView.OnItemClickListener {
	final AccountFragment accountFragment;

	AccountMenuItemClickListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// When checkLogin returns false no intent is built here, and handling the logged-out user
		// is left to the fragment.
		if (accountFragment.checkLogin()) {
			Intent intent = new Intent();

			switch (position) {
			case 0:
				intent.setClass(accountFragment.getActivity(), MyWalletActivity.class);
				accountFragment.startActivity(intent);
				break;

			case 1:
				intent.setClass(accountFragment.getActivity(),
						AccountDepositActivity.class);
				accountFragment.startActivity(intent);
				break;

			case 2:
				intent.setClass(accountFragment.getActivity(), SignActivity.class);
				// The sign screen gets "mode" set to 1, the same extra the wallet's sign button
				// sends.
				intent.putExtra("mode", 1);
				accountFragment.startActivity(intent);
				break;

			case 3:
				intent.setClass(accountFragment.getActivity(), AssetDetailActivity.class);
				accountFragment.startActivity(intent);
				break;

			case 4:
				intent.setClass(accountFragment.getActivity(), InviteFriendsActivity.class);
				accountFragment.startActivity(intent);
				break;

			case 5:
				intent.setClass(accountFragment.getActivity(), AccountCouponActivity.class);
				accountFragment.startActivity(intent);
				break;

			case 6:
				intent.setClass(accountFragment.getActivity(), MoreActivity.class);
				accountFragment.startActivity(intent);
				break;

			// Any position past 6, for example an added eighth item, does nothing until a case is
			// added for it.
			default:
				break;
			}
		}
	}
}
