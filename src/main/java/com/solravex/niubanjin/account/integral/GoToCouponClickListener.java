/*
 * Success dialog button: closes the dialog and opens AccountCouponActivity.
 */
package com.solravex.niubanjin.account.integral;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.account.coupon.mycoupon.AccountCouponActivity;

class GoToCouponClickListener implements View.OnClickListener {

    final CouponDetailActivity activity;

    GoToCouponClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.successDialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(activity, AccountCouponActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, if AccountCouponActivity is already in the task, the
        // activities above it, this one included, are closed.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
