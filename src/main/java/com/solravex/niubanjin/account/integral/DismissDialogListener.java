/*
 * Cancel button of the exchange confirm dialog: dismisses that dialog and leaves quantity and
 * points unchanged.
 */
package com.solravex.niubanjin.account.integral;

import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    final CouponDetailActivity activity;

    DismissDialogListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.useDialog.dismiss();
    }
}
