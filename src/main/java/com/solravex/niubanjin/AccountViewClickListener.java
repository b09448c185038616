/*
 * Sends clicks on the account summary panels to detail screens, choosing the target from the
 * clicked view's id. Wallet rows open the wallet, asset rows the asset detail and profit rows the
 * profit detail. Deposit rows open the deposit list, deposit income or ransom record. Unlike the
 * other account listeners, it reads ConfigStore.isLoggedIn directly, so a logged-out click is
 * dropped with no login screen.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.account.deposit.DepositIncomeActivity;
import com.solravex.niubanjin.account.deposit.RansomRecordActivity;
import com.solravex.niubanjin.account.deposit.mydeposit.AccountDepositActivity;
import com.solravex.niubanjin.account.wallet.AssetDetailActivity;
import com.solravex.niubanjin.account.wallet.MyWalletActivity;
import com.solravex.niubanjin.account.wallet.ProfitDetailActivity;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.widget.OnAccountViewClickListener;

class AccountViewClickListener implements OnAccountViewClickListener {
	final AccountFragment accountFragment;

	AccountViewClickListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void onViewClick(View v) {
		// When logged out no intent is created, and ids not listed below also fall to the default
		// case and are ignored.
		if (ConfigStore.isLoggedIn()) {
			Intent intent = null;

			// Several layout ids share one case, so tapping anywhere in a panel, for example the
			// total or the usable amount, opens the same screen.
			switch (v.getId()) {
			case R.id.wallet_total_amount_layout:
			case R.id.wallet_usable_amount_layout:
			case R.id.wallet_frozen_amount_layout:
			case R.id.wallet_look_layout:
				intent = new Intent(accountFragment.getActivity(), MyWalletActivity.class);
				accountFragment.startActivity(intent);
				break;

			case R.id.asset_total_amount_layout:
			case R.id.asset_usable_amount_layout:
			case R.id.asset_frozen_amount_layout:
			case R.id.asset_look_layout:
				intent = new Intent(accountFragment.getActivity(),
						AssetDetailActivity.class);
				accountFragment.startActivity(intent);
				break;

			case R.id.profit_total_amount_layout:
			case R.id.profit_yesterday_amount_layout:
			case R.id.profit_today_amount_layout:
			case R.id.profit_look_layout:
				intent = new Intent(accountFragment.getActivity(),
						ProfitDetailActivity.class);
				accountFragment.startActivity(intent);
				break;

			case R.id.deposit_total_amount_layout:
			case R.id.deposit_look_layout:
				intent = new Intent(accountFragment.getActivity(),
						AccountDepositActivity.class);
				accountFragment.startActivity(intent);
				break;

			case R.id.deposit_profit_amount_layout:
				intent = new Intent(accountFragment.getActivity(),
						DepositIncomeActivity.class);
				accountFragment.startActivity(intent);
				break;

			case R.id.deposit_ransom_amount_layout:
				intent = new Intent(accountFragment.getActivity(),
						RansomRecordActivity.class);
				accountFragment.startActivity(intent);
				break;

			default:
				break;
			}
		}
	}
}
