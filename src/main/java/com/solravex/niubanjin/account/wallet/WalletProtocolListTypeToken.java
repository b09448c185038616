/*
 * Supplies Gson with the generic List<WalletProtocolBean> type; its constructor takes the
 * WalletProtocolActivity.
 */
package com.solravex.niubanjin.account.wallet;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.WalletProtocolBean;

import java.util.List;

class WalletProtocolListTypeToken extends TypeToken<List<WalletProtocolBean>> {

    final WalletProtocolActivity activity;

    WalletProtocolListTypeToken(WalletProtocolActivity activity) {
        this.activity = activity;
    }

}
