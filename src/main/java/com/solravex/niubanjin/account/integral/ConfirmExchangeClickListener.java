/*
 * Confirm button of the exchange dialog: sends the exchange request for the quantity the activity
 * holds at the moment of the click.
 */
package com.solravex.niubanjin.account.integral;

import android.view.View;

class ConfirmExchangeClickListener implements View.OnClickListener {

    final CouponDetailActivity activity;

    ConfirmExchangeClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exchange(activity.quantity);
    }
}
