/*
 * Opens DepositDetailActivity for a tapped deposit row. The tapped BuyDepositBean goes in as a
 * Serializable extra under "buyDepositBean", and rows with deposit type 4 also carry
 * isWhiteGold=true. Positions outside the fragment's current list do nothing.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solravex.niubanjin.account.deposit.DepositDetailActivity;
import com.solravex.niubanjin.widget.OnItemClickListener;

import java.io.Serializable;

class DepositItemClickListener implements OnItemClickListener {

	final BaseDepositFragment mFragment;

	DepositItemClickListener(BaseDepositFragment mFragment) {
		this.mFragment = mFragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (position < 0 || position >= mFragment.deposits.size())
			return;

		Intent intent = new Intent();

		if (mFragment.deposits.get(position).getDepositType() == 4) {
			intent.putExtra("isWhiteGold", true);
		}

		Bundle detailBundle = new Bundle();
		// The bean is cast to Serializable to fit putSerializable.
		detailBundle.putSerializable("buyDepositBean", (Serializable) mFragment.deposits.get(position));

		intent.putExtras(detailBundle);

		intent.setClass(mFragment.getActivity(), DepositDetailActivity.class);

		mFragment.startActivity(intent);

	}
}
