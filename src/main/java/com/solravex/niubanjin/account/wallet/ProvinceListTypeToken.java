/*
 * Gives Gson the List<ProvinceBean> type that bindDetail uses to parse "provList". The activity
 * reference is only stored.
 */
package com.solravex.niubanjin.account.wallet;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.ProvinceBean;

import java.util.List;

class ProvinceListTypeToken extends TypeToken<List<ProvinceBean>> {

	final WalletRansomActivity activity;

	ProvinceListTypeToken(WalletRansomActivity outer) {
		activity = outer;
	}
}
