/*
 * Closes the QR code screen: a click on the view it is attached to finishes the QrcodeActivity.
 */
package com.solravex.niubanjin.wallet;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final QrcodeActivity activity;

    BackClickListener(QrcodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
