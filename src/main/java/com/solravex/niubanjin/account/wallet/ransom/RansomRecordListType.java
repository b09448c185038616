/*
 * Subclassing TypeToken keeps the generic List<WalletRansomRecordBean> type at runtime, so Gson
 * can parse a JSON array into typed records.
 */
package com.solravex.niubanjin.account.wallet.ransom;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.WalletRansomRecordBean;

import java.util.List;

class RansomRecordListType extends TypeToken<List<WalletRansomRecordBean>> {

	// 外部类对象
	final RansomRecordActivity activity;

	RansomRecordListType(
			RansomRecordActivity activity2) {
		this.activity = activity2;
	}
}
