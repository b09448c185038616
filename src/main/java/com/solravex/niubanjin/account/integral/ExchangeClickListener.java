/*
 * Exchange button handler: opens the confirm dialog only when the product's isExchange is "1".
 * Otherwise the click does nothing, matching the greyed button.
 */
package com.solravex.niubanjin.account.integral;

import android.view.View;

class ExchangeClickListener implements View.OnClickListener {

    final CouponDetailActivity activity;

    ExchangeClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if ("1".equals(activity.couponProduct.getIsExchange())) {
            activity.showUseConfirmDialog();
        }
    }
}
