/*
 * Gson TypeToken that captures the generic type List<AssetDetailBean>, so Gson can parse a JSON
 * array into that list; it also keeps the fragment it was built for.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.AssetDetailBean;

import java.util.List;

class AssetDetailListType extends TypeToken<List<AssetDetailBean>> {

    final BaseRecordFragment fragment;

    AssetDetailListType(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }
}
