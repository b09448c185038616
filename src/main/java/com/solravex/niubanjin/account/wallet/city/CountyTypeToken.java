/*
 * A TypeToken subclass fixes List<CountyBean> as its generic type, letting Gson deserialize each
 * array element into a CountyBean.
 */
package com.solravex.niubanjin.account.wallet.city;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.CountyBean;

import java.util.List;

class CountyTypeToken extends TypeToken<List<CountyBean>> {
    final CountyActivity activity;
    CountyTypeToken(CountyActivity activity) {
        this.activity = activity;
    }
}
