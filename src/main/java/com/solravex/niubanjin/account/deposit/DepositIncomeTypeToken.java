/*
 * Gson type token for a list of RansomIncomeBean; subclassing keeps the generic element type
 * available at runtime so Gson can deserialize into it.
 */
package com.solravex.niubanjin.account.deposit;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.RansomIncomeBean;

import java.util.List;

class DepositIncomeTypeToken extends TypeToken<List<RansomIncomeBean>> {

	final DepositIncomeActivity activity;

	DepositIncomeTypeToken(DepositIncomeActivity activity) {
		this.activity = activity;
	}
}
