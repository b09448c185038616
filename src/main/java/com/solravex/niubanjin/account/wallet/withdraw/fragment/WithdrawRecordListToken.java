/*
 * Gson type token carrying List<WithdrawRecordBean>, used to parse withdraw record pages; the
 * stored fragment is not read.
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.WithdrawRecordBean;

import java.util.List;

class WithdrawRecordListToken extends TypeToken<List<WithdrawRecordBean>> {

    final BaseRecordFragment fragment;

    WithdrawRecordListToken(BaseRecordFragment fragment){
        this.fragment = fragment;
    }
}
