/*
 * Turns a successful payment on the binding screen into PaySuccessActivity, started with request
 * code 3 and a Bundle under the info extra. Start, failure and cancel do nothing.
 */
package com.solravex.niubanjin.wallet;

import android.content.Intent;
import android.os.Bundle;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.pay.PayCallback2;
import com.solravex.niubanjin.pay.PaySuccessActivity;

class PayResultListener implements PayCallback2 {

  final BindingActivity activity;

  PayResultListener(BindingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPayStart() {

  }

  @Override
  public void onPaySuccess(String orderId, String amount) {
    Intent intent = new Intent(activity, PaySuccessActivity.class);
    Bundle extras = new Bundle();
    // A plan purchase is result type 2, with the plan title and interest from calcPlanInterest.
    // Otherwise it is result type 1 for the wallet, with one day's interest from
    // calcDailyInterest, and the guide_score_enable flag is saved.
    if (activity.plan != null) {
      extras.putInt("resultType", 2);
      extras.putString("title", activity.plan.getTitle());
      extras.putString("profit", activity.calcPlanInterest(amount));
      extras.putString("date1", PaySuccessActivity.getDateAfterDays(0, false));
      // A plan length of 30, for example, passes 31 to getDateAfterDays for the end date.
      extras.putString("date2", PaySuccessActivity.getDateAfterDays(activity.plan.getLength() + 1, true));
    } else {
      extras.putInt("resultType", 1);
      extras.putString("title", activity.getString(R.string.pay_success_title_wallet));
      extras.putString("profit", activity.calcDailyInterest(amount));
      extras.putString("date1", PaySuccessActivity.getDateAfterDays(0, false));
      extras.putString("date2", PaySuccessActivity.getDateAfterDays(1, true));
      activity.app.configStore.saveBoolean("guide_score_enable", true);
    }
    extras.putString("amount", amount);
    intent.putExtra("info", extras);
    activity.startActivityForResult(intent, 3);
  }

  @Override
  public void onPayFail() {

  }

  @Override
  public void onPayCancel() {

  }

}
