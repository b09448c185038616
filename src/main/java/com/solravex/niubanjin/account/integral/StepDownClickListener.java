/*
 * Minus button: lowers the activity's quantity by one and updates the count text, never going
 * below 1; at 1 the click is ignored.
 */
package com.solravex.niubanjin.account.integral;

import android.view.View;

class StepDownClickListener implements View.OnClickListener {

    final CouponDetailActivity activity;

    StepDownClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.quantity > 1) {
            activity.quantity--;
            activity.countText.setText(activity.quantity + "");
        }
    }
}
