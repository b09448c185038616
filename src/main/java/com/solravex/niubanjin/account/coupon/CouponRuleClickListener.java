/*
 * Opens the coupon rules page when its view is clicked. It starts MoreWebViewActivity from the
 * owning activity, with a fixed page address stored under the "url" intent extra.
 */
package com.solravex.niubanjin.account.coupon;

import android.content.Intent;
import android.view.View;

import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.utils.ConfigStore;

class CouponRuleClickListener implements View.OnClickListener {
    final CouponStatusActivity activity;
    CouponRuleClickListener(CouponStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreWebViewActivity.class);
        ConfigStore.getInstance(activity);
        intent.putExtra("url", "http://m.finance.example/v2.5_coupon_rules.app.html");
        activity.startActivity(intent);
    }
}
