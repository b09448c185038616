/*
 * Deposit list tab that sends prodStatus 4 and caches under member_buy_list_4.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

/**
 * Description:    显示用户存金明细集合fragment的子类，prodStatus 为 4
 */

public class FinishedDepositFragment extends BaseDepositFragment {
	@Override
	protected int getProdStatus() {
		return 4;
	}
}
