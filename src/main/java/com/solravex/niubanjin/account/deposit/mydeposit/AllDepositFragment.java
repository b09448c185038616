/*
 * Deposit list tab that uses prodStatus 0 in its requests and cache key.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

public class AllDepositFragment extends BaseDepositFragment {

	@Override
	protected int getProdStatus() {
		return 0;
	}
}
