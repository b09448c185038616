/*
 * Gives Gson the full List<AssetDetailBean> type through subclassing. The stored activity
 * reference is not read here.
 */
package com.solravex.niubanjin.account.wallet;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.AssetDetailBean;

import java.util.List;

class AssetDetailListTypeToken extends TypeToken<List<AssetDetailBean>> {

	final AddUpIncomeActivity activity;

	AssetDetailListTypeToken(AddUpIncomeActivity outer) {
		activity = outer;
	}
}
