/*
 * Routes clicks in PayActivity: option_1 opens the pay-method dialog, and btn_ok starts a payment
 * path chosen by the selected index.
 */
package com.solravex.niubanjin.deposit;

import android.view.View;

import com.solravex.niubanjin.R;

class PayClickListener implements View.OnClickListener {

    final PayActivity activity;

    PayClickListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.option_1:
                activity.showPayMethodDialog();
                break;
            case R.id.btn_ok:
                // Index 0 goes through onPayClick and index 1 through checkBalanceAndPay; any
                // other index makes the button do nothing.
                switch (activity.selectedIndex) {
                    case 0:
                        activity.onPayClick();
                        break;

                    case 1:
                        activity.checkBalanceAndPay();
                        break;
                }
                break;
        }
    }
}
