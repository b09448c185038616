/*
 * Deposit list tab that sends prodStatus 2 and caches under member_buy_list_2.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

/**
 * Description:    显示用户存金明细集合fragment的子类，prodStatus 为 2
 */

public class InterestDepositFragment extends BaseDepositFragment {
	@Override
	protected int getProdStatus() {
		return 2;
	}
}
