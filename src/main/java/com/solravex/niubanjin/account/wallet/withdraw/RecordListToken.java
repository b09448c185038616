/*
 * Gson type token carrying List<WithdrawRecordBean>, used to parse a JSON array of withdraw
 * records; the stored activity is not read.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.WithdrawRecordBean;

import java.util.List;

class RecordListToken extends TypeToken<List<WithdrawRecordBean>> {
    final WithdrawRecordActivity activity;

    RecordListToken(WithdrawRecordActivity activity) {
        this.activity =
                activity;
    }
}
