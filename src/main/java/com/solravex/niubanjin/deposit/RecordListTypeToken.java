/*
 * Gson type token carrying the generic type List<DepositRecordBean>, so record JSON can be parsed
 * into that list type.
 */
package com.solravex.niubanjin.deposit;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.DepositRecordBean;

import java.util.List;

class RecordListTypeToken extends TypeToken<List<DepositRecordBean>> {
	final RansomRecordActivity activity;
	
	RecordListTypeToken(RansomRecordActivity activity) {
		this.activity = activity;
	}
}
