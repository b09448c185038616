/*
 * Captures List<RansomRecordBean> so that showRecordList can have Gson parse the detailList JSON
 * array into record beans.
 */
package com.solravex.niubanjin.account.deposit;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.RansomRecordBean;

import java.util.List;

/**
 * 
 * 用于将json字符串解析为List<RansomRecordBean>的类型
 *
 */
class RansomRecordListType extends TypeToken<List<RansomRecordBean>> {
	final RansomRecordActivity activity;
	
	RansomRecordListType(RansomRecordActivity activity) {
		this.activity = activity;
	}
}
