/*
 * Callback for the score_2 guide dialog that CouponDetailActivity shows on resume. Confirming does
 * nothing; cancelling opens a score_3 guide dialog whose own cancel closes the activity.
 */
package com.solravex.niubanjin.account.integral;

import com.solravex.niubanjin.ActionCallback;
import com.solravex.niubanjin.GuideDialogFragment;
import com.solravex.niubanjin.RewardType;

class CouponScoreListener implements ActionCallback {

    final CouponDetailActivity activity;

    CouponScoreListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
        GuideDialogFragment dialog = GuideDialogFragment.newInstance();
        dialog.setListener(new CouponFinishListener(this));
        dialog.showIfNeeded(activity, RewardType.score_3);
    }
}
