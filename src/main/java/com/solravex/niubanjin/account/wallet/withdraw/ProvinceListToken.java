/*
 * A Gson TypeToken subclass that captures List<ProvinceBean>, so getType gives bindWithdrawInfo
 * the full generic type for parsing provList.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.ProvinceBean;

import java.util.List;

class ProvinceListToken extends TypeToken<List<ProvinceBean>> {
    final WithdrawActivity activity;

    ProvinceListToken(WithdrawActivity activity) {
        this.activity = activity;
    }
}
