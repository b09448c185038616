/*
 * Supplies Gson with the generic List<ProvinceBean> type so province JSON can be parsed into
 * beans; its constructor takes the RollOutActivity.
 */
package com.solravex.niubanjin.account.wallet;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.ProvinceBean;

import java.util.List;

class ProvinceListTypeToken2 extends TypeToken<List<ProvinceBean>> {


    final RollOutActivity activity;

    ProvinceListTypeToken2(RollOutActivity activity) {
        this.activity = activity;
    }

}
