/*
 * Gives Gson the List<RansomProductsBean> type that bindDetail uses to parse the "products"
 * string. The activity reference is only stored.
 */
package com.solravex.niubanjin.account.wallet;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.RansomProductsBean;

import java.util.List;

class RansomProductsTypeToken extends TypeToken<List<RansomProductsBean>> {

	final WalletRansomActivity activity;

	RansomProductsTypeToken(WalletRansomActivity outer) {
		activity = outer;
	}
}
