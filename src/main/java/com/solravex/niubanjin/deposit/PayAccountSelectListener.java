/*
 * On a click on a pay-account row, it stores the chosen account, highlights its row, applies the
 * matching pay method and closes the picker dialog; which must be a valid index into
 * activity.accounts.
 */
package com.solravex.niubanjin.deposit;

import com.solravex.niubanjin.adapter.OnItemClickListener;

class PayAccountSelectListener implements OnItemClickListener {

    final PayActivity activity;

    PayAccountSelectListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int which) {
        activity.selectedAccount = activity.accounts.get(which);
        activity.accountAdapter.setSelectedPosition(which);
        activity.selectPayMethod(which);
        activity.payMethodDialog.dismiss();
    }
}
