/*
 * Plus button: raises quantity while one more coupon is still affordable, otherwise shows the
 * toast 积分不足.
 */
package com.solravex.niubanjin.account.integral;

import android.view.View;

import com.solravex.niubanjin.utils.ToastUtil;

class StepUpClickListener implements View.OnClickListener {

    final CouponDetailActivity activity;

    StepUpClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Integer division gives the affordable count. With 250 points at 100 each it allows 2, so
        // quantity goes from 1 to 2 and the next click shows the toast.
        if (activity.quantity < (activity.totalScore / Integer.valueOf(activity.couponProduct.getScore()).intValue())) {
            activity.quantity++;
            activity.countText.setText(activity.quantity + "");
        } else {
            ToastUtil.showToast("积分不足");
        }
    }
}
