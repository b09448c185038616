/*
 * Sends confirm-button clicks to the activity's initViews, which posts the confirmation request,
 * and cancel-button clicks to finish. Other ids are ignored.
 */
package com.solravex.niubanjin.wallet;

import android.view.View;

import com.solravex.niubanjin.R;

class QrcodeLoginClickListener implements View.OnClickListener {

    final QrcodeLoginActivity activity;

    QrcodeLoginClickListener(QrcodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                activity.initViews();
                break;
            case R.id.btn_cancel:
                activity.finish();
                break;
        }
    }
}
