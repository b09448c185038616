/*
 * Actions for the sign-in dialog: confirm only logs, and cancel opens CouponDetailActivity for the
 * first product, passing the user's total score.
 */
package com.solravex.niubanjin.account.integral;

import android.content.Intent;
import android.os.Bundle;

import com.solravex.niubanjin.ActionCallback;
import com.solravex.niubanjin.utils.Logger;

import java.io.Serializable;

class SignDialogCallback implements ActionCallback {

    final SignActivity activity;

    SignDialogCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Logger.logWarn(SignActivity.className, "onClose");
    }

    @Override
    public void onCancel() {
        // 去兑换
        Intent intent = new Intent();
        intent.setClass(activity, CouponDetailActivity.class);
        Bundle bundle = new Bundle();
        // Index 0 requires activity.products to hold at least one product, and the cast requires
        // the bean to be Serializable.
        bundle.putSerializable("couponProductBean", (Serializable) activity.products.get(0));
        bundle.putInt("totalScore", activity.totalScore);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
