/*
 * Subclassing TypeToken records List<CityBean> in the class signature, so getType() lets Gson
 * build CityBean elements.
 */
package com.solravex.niubanjin.account.wallet.city;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.CityBean;

import java.util.List;

class CityTypeToken extends TypeToken<List<CityBean>> {
    final CityActivity activity;
    CityTypeToken(CityActivity activity) {
        this.activity = activity;
    }
}
