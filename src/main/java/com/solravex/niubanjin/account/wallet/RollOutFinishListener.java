/*
 * Finishes RollOutActivity on click, the same as RollOutBackListener, closing the screen with no
 * other effect.
 */
package com.solravex.niubanjin.account.wallet;

import android.view.View;

class RollOutFinishListener implements View.OnClickListener {

    final RollOutActivity activity;

    RollOutFinishListener(RollOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
