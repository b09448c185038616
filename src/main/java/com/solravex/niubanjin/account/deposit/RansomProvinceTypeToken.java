/*
 * Gson type token for a list of ProvinceBean, keeping the generic element type at runtime for Gson
 * deserialization.
 */
package com.solravex.niubanjin.account.deposit;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.ProvinceBean;

import java.util.List;

class RansomProvinceTypeToken extends TypeToken<List<ProvinceBean>> {

	final RansomAdvanceActivity activity;

	RansomProvinceTypeToken(RansomAdvanceActivity activity) {
		this.activity = activity;
	}
}
