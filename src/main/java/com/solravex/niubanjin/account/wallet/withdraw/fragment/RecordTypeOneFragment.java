/*
 * Tab listing asset detail records of type 1.
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

public class RecordTypeOneFragment extends BaseRecordFragment {

    @Override
    protected int getRecordType() {
        return 1;
    }
}
