/*
 * Tab for type 2, which the base loads as withdraw records.
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

public class RecordTypeTwoFragment extends BaseRecordFragment {

    @Override
    protected int getRecordType() {
        return 2;
    }
}
