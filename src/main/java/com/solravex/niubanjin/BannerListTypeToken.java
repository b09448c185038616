/*
 * Gson type token for List<AdBean>, used by BannerLoadCallback to parse the banner array despite
 * type erasure.
 */
package com.solravex.niubanjin;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.AdBean;

import java.util.List;

class BannerListTypeToken extends TypeToken<List<AdBean>> {
	final BannerLoadCallback callback;

	BannerListTypeToken(BannerLoadCallback bannerLoadCallback) {
		callback = bannerLoadCallback;
	}
}
