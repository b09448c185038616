/*
 * Gson type token carrying List<AssetDetailBean>, used to parse asset detail pages; the stored
 * fragment is not read.
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.AssetDetailBean;

import java.util.List;

class AssetDetailListToken extends TypeToken<List<AssetDetailBean>> {
    final BaseRecordFragment fragment;

    AssetDetailListToken(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }
}
