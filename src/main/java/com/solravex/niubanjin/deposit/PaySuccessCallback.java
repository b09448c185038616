/*
 * Acts only on a successful payment: it opens PaySuccessActivity for result with the plan title,
 * calculated interest, amount and two dates. Start, cancel and failure are ignored.
 */
package com.solravex.niubanjin.deposit;

import android.content.Intent;
import android.os.Bundle;

import com.solravex.niubanjin.pay.PayCallback2;
import com.solravex.niubanjin.pay.PaySuccessActivity;

class PaySuccessCallback implements PayCallback2 {

    final PayActivity activity;

    PaySuccessCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPayStart() {

    }

    @Override
    public void onPaySuccess(String content, String amount) {
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("resultType", 2);
        bundle.putString("title", activity.plan.getTitle());
        bundle.putString("profit", activity.calcInterest(amount));
        bundle.putString("date1", PaySuccessActivity.getDateAfterDays(0, false));
        // The second date lies plan length + 1 days ahead, e.g. a plan length of 30 gives an
        // offset of 31 days, while the first date uses an offset of 0.
        bundle.putString("date2",
                PaySuccessActivity.getDateAfterDays(activity.plan.getLength() + 1, true));
        bundle.putString("amount", amount);
        intent.putExtra("info", bundle);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public void onPayCancel() {

    }

    @Override
    public void onPayFail() {

    }
}
