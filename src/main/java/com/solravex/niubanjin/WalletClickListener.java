/*
 * One click handler shared by the wallet toolbar buttons, the deposit button and the tip bar,
 * branching on view id. Scan, sign and deposit require checkLogin, which starts registration
 * instead when logged out. The tip opens tipUrl with no login check.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.account.integral.SignActivity;
import com.solravex.niubanjin.account.wallet.DepositActivity;
import com.solravex.niubanjin.wallet.QrcodeActivity;

class WalletClickListener implements View.OnClickListener {
	final WalletFragment wallet;

	WalletClickListener(WalletFragment walletFragment) {
		wallet = walletFragment;
	}

	@Override
	public void onClick(View v) {
		Intent intent;

		switch (v.getId()) {
		case R.id.left:
			if (wallet.checkLogin()) {
				intent = new Intent(wallet.context, QrcodeActivity.class);
				wallet.startActivity(intent);
			}
			break;

		case R.id.right:
			if (wallet.checkLogin()) {
				intent = new Intent(wallet.context, SignActivity.class);
				intent.putExtra("mode", 1);
				wallet.startActivity(intent);
			}
			break;

		case R.id.wallet_btn_in:
			if (wallet.checkLogin()) {
				intent = new Intent(wallet.context, DepositActivity.class);
				wallet.startActivity(intent);
			}
			break;

		case R.id.wallet_tip:
			// tipUrl is null until a titled tip loads, and openWebPage then ignores the click
			// because null is not a valid url.
			wallet.openWebPage(wallet.tipUrl, "");
			break;

		default:
			break;
		}
	}
}
