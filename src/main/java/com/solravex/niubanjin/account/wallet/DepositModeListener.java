/*
 * Switches the deposit screen between two payment modes picked from a dialog. Position 0 shows the
 * bank layout and any other position shows the account layout. The two-entry accountList is
 * flagged to match before payType is stored and the dialog closes.
 */
package com.solravex.niubanjin.account.wallet;

import android.view.View;

import com.solravex.niubanjin.adapter.OnItemClickListener;

class DepositModeListener implements OnItemClickListener {

    final DepositActivity activity;

    DepositModeListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        if (position == 0) {//bank
            activity.bankPayLayout.setVisibility(View.VISIBLE);
            activity.accountPayLayout.setVisibility(View.GONE);
            // accountList needs at least two entries, and exactly one is marked selected so its
            // entries mirror the visible layout.
            activity.accountList.get(0).setSelected(true);
            activity.accountList.get(1).setSelected(false);
            activity.contentText.setVisibility(View.VISIBLE);
        }
        else {//account
            activity.bankPayLayout.setVisibility(View.GONE);
            activity.accountPayLayout.setVisibility(View.VISIBLE);
            activity.accountList.get(0).setSelected(false);
            activity.accountList.get(1).setSelected(true);
            activity.contentText.setVisibility(View.INVISIBLE);
        }
        // payType keeps the raw position, so 1 (or any non-zero value) means account payment.
        activity.payType = position;
        activity.selectDialog.dismiss();
    }

}
