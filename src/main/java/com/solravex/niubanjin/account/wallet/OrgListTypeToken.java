/*
 * Gives Gson the generic List<BaoLiBean> type for parsing orgsVO; its constructor takes the
 * DepositRequestCallback.
 */
package com.solravex.niubanjin.account.wallet;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.BaoLiBean;

import java.util.List;

class OrgListTypeToken extends TypeToken<List<BaoLiBean>> {
    final DepositRequestCallback owner;

    OrgListTypeToken(DepositRequestCallback owner) {
        this.owner = owner;
    }

}
