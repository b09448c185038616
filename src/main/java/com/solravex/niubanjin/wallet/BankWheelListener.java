/*
 * Reacts to the bank wheel settling on a new row. The chosen Bank becomes activity.bank and its
 * name fills the bank field in black. Its single, daily and monthly limits, each run through
 * formatBankLimit, fill the bank_limit string, which is shown as HTML.
 */
package com.solravex.niubanjin.wallet;

import android.support.v4.content.ContextCompat;
import android.text.Html;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.widget.wheel.WheelChangeListener;
import com.solravex.niubanjin.widget.wheel.WheelView;

class BankWheelListener implements WheelChangeListener {

  final BindingActivity activity;

  BankWheelListener(BindingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onChanged(WheelView wheel, int oldValue, int newValue) {
    // newValue indexes bankList directly, so the wheel rows must stay in the same order as the
    // list.
    activity.bank = activity.bankList.get(newValue);
    activity.bankText.setText(activity.bank.name);
    activity.bankText.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
    String singleLimit = activity.formatBankLimit(activity.bank.singleLimit);
    String dailyLimit = activity.formatBankLimit(activity.bank.dailyLimit);
    String monthLimit = activity.formatBankLimit(activity.bank.monthLimit);
    String limit = activity.getString(R.string.bank_limit, singleLimit, dailyLimit, monthLimit);
    activity.bankLimitText.setText(Html.fromHtml(limit));
    activity.bankLimitText.requestFocus();
  }
}
