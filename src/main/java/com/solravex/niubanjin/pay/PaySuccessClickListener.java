package com.solravex.niubanjin.pay;

import android.view.View;

/**
 * Any click on the bound view re-runs PaySuccessActivity.initViews.
 */
class PaySuccessClickListener implements View.OnClickListener {

    final PaySuccessActivity activity;

    PaySuccessClickListener(PaySuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initViews();
    }
}
