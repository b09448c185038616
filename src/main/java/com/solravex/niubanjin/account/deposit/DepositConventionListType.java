/*
 * Captures List<DepositConventionBean> as a Gson type token so that JSON text can be parsed into
 * that list.
 */
package com.solravex.niubanjin.account.deposit;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.DepositConventionBean;

import java.util.List;

class DepositConventionListType extends TypeToken<List<DepositConventionBean>> {
	final DepositConventionActivity activity;
	
	DepositConventionListType(DepositConventionActivity activity) {
		this.activity = activity;
	}
}
