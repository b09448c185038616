/*
 * Gson TypeToken capturing List<BuyDepositBean>; onDataLoaded passes its getType() so Gson builds
 * a typed list of beans from the result JSON.
 */
package com.solravex.niubanjin.account.deposit.mydeposit;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.BuyDepositBean;

import java.util.List;

class DepositListTypeToken extends TypeToken<List<BuyDepositBean>> {
	final BaseDepositFragment fragment;
	DepositListTypeToken(BaseDepositFragment fragment) {
		this.fragment = fragment;
	}
}
