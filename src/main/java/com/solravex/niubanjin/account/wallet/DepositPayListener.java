/*
 * Receives payment results for a deposit, and only success does anything. It launches
 * PaySuccessActivity with a bundle under "info" and request code 2, so the result comes back to
 * the deposit screen. Start, cancel and fail are empty.
 */
package com.solravex.niubanjin.account.wallet;

import android.content.Intent;
import android.os.Bundle;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.pay.PayCallback2;
import com.solravex.niubanjin.pay.PaySuccessActivity;

class DepositPayListener implements PayCallback2 {

    final DepositActivity activity;

    DepositPayListener(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayStart() {

    }

    @Override
    public void onPaySuccess(String orderNo, String amount) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        Bundle info = new Bundle();
        info.putInt("resultType", 1);
        info.putString("title", activity.getString(R.string.pay_success_title_wallet));
        // The profit line is computed by the deposit screen from the paid amount string; date1 and
        // date2 come from getDateAfterDays with offsets 0 and 1.
        info.putString("profit", activity.calcDailyInterestValue(amount));
        info.putString("date1", PaySuccessActivity.getDateAfterDays(0, false));
        info.putString("date2", PaySuccessActivity.getDateAfterDays(1, true));
        info.putString("amount", amount);
        intent.putExtra("info", info);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayFail() {

    }

}
