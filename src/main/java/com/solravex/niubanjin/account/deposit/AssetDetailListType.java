/*
 * Captures the generic type List<DedopsitAssetDetailBean> so that Gson can parse showDetailList's
 * result text into that list.
 */
package com.solravex.niubanjin.account.deposit;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.DedopsitAssetDetailBean;

import java.util.List;

/**
 * 用于将json字符串解析为List<DedopsitAssetDetailBean>的类型
 */
class AssetDetailListType extends TypeToken<List<DedopsitAssetDetailBean>> {
	final RansomAdvanceAssetDetailActivity activity;

	AssetDetailListType(RansomAdvanceAssetDetailActivity activity) {
		this.activity = activity;
	}

}
