/*
 * Chains the guide dialogs: dismissing the first coupon guide through onCancel offers the coupon_2
 * guide when showIfNeeded allows it, while confirming does nothing.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import com.solravex.niubanjin.ActionCallback;
import com.solravex.niubanjin.GuideDialogFragment;
import com.solravex.niubanjin.RewardType;

class CouponLoginListener implements ActionCallback {

    final CouponListFragment fragment;

    CouponLoginListener(CouponListFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * Confirming ends the guide chain.
     */
    @Override
    public void onConfirm() {

    }

    @Override
    public void onCancel() {
        final GuideDialogFragment dialog2 = GuideDialogFragment.newInstance();
        dialog2.setListener(new CouponInfoDialogListener(this));
        dialog2.showIfNeeded(fragment.getActivity(), RewardType.coupon_2);
    }
}
