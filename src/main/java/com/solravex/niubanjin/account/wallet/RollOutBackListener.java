/*
 * Click handler that finishes RollOutActivity, returning to the screen beneath it.
 */
package com.solravex.niubanjin.account.wallet;

import android.view.View;

class RollOutBackListener implements View.OnClickListener {

    final RollOutActivity activity;

    RollOutBackListener(RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
