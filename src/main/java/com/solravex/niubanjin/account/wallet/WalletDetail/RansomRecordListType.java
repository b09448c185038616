/*
 * Gson TypeToken that captures List<WalletRansomRecordBean>, so Gson can parse a JSON array into
 * that list; it keeps the fragment that created it.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.WalletRansomRecordBean;

import java.util.List;

class RansomRecordListType extends TypeToken<List<WalletRansomRecordBean>> {

    final BaseRecordFragment fragment;

    RansomRecordListType(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }
}
