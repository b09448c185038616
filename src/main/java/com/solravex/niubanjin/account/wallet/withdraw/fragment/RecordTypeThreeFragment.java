/*
 * Tab listing asset detail records of type 3.
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

public class RecordTypeThreeFragment extends BaseRecordFragment {

    @Override
    protected int getRecordType() {
        return 3;
    }
}
