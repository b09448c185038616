/*
 * Callback for the score_3 guide dialog: cancelling it finishes the coupon detail activity,
 * reached through the score listener, and confirming does nothing.
 */
package com.solravex.niubanjin.account.integral;

import com.solravex.niubanjin.ActionCallback;

class CouponFinishListener implements ActionCallback {

    final CouponScoreListener scoreListener;

    CouponFinishListener(CouponScoreListener scoreListener) {
        this.scoreListener = scoreListener;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        scoreListener.activity.finish();
    }
}
