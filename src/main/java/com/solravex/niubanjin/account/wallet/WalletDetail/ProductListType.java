/*
 * Gson TypeToken that captures List<WalletProductBean>, so Gson can rebuild that generic list from
 * JSON; it keeps the activity it was created for.
 */
package com.solravex.niubanjin.account.wallet.WalletDetail;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.WalletProductBean;

import java.util.List;

class ProductListType extends TypeToken<List<WalletProductBean>> {

    final WalletRecordActivity activity;

    ProductListType(WalletRecordActivity activity) {
        this.activity = activity;
    }
}
