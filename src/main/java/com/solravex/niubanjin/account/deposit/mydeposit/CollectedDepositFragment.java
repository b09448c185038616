/*
 * Deposit list tab that sends prodStatus 1 and caches under member_buy_list_1.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

/**
 * Description:    显示用户存金明细集合fragment的子类，prodStatus 为 1
 */

public class CollectedDepositFragment extends BaseDepositFragment {
	@Override
	protected int getProdStatus() {
		return 1;
	}
}
