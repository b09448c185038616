/*
 * Routes clicks on the bank binding screen. The OK button validates the input and starts a payment
 * through activity.payHelper. The bank button toggles the bank picker panel, and the close button
 * hides it. Which kind of payment is made depends on whether activity.plan or activity.payBean is
 * set.
 */
package com.solravex.niubanjin.wallet;

import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.PayBean;

class BindingClickListener implements View.OnClickListener {

  final BindingActivity activity;

  BindingClickListener(BindingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.binding_btn_ok:
        activity.bankLimitLayout.setVisibility(View.GONE);
        if (activity.validateInput()) {
          // With neither a plan nor a prepared PayBean, a new bean with the fixed product id,
          // trade type 2 and product type 1 goes to pay(). Every other case goes to payForPlan().
          if (activity.plan == null && activity.payBean == null) {
            PayBean bean = new PayBean();
            bean.setProdId("100000000000000001");
            bean.setTradeType("2");
            bean.setAmountFee(activity.amount);
            bean.setCardNo(activity.cardNumber);
            bean.setBankName(activity.bankText.getText().toString().trim());
            bean.setProdType("1");
            activity.payHelper.pay(bean);
          } else {
            PayBean bean = new PayBean();
            // A plan takes precedence even if a payBean is also set: its id becomes the product
            // id, with product type 2.
            if (activity.plan != null) {
              bean.setProdId(activity.plan.getId());
              bean.setTradeType("2");
              bean.setAmountFee(activity.amount);
              bean.setCardNo(activity.cardNumber);
              bean.setBankName(activity.bankText.getText().toString().trim());
              bean.setProdType("2");
            } else if (activity.payBean != null) {
              // The prepared payBean is reused as it is and only receives the card number and bank
              // name, so those values are written into the activity's own bean object.
              bean = activity.payBean;
              bean.setCardNo(activity.cardNumber);
              bean.setBankName(activity.bankText.getText().toString().trim());
            }
            activity.payHelper.payForPlan(bean, activity.plan);
          }
        }
        break;
      case R.id.binding_btn_bank:
        // Opening the panel treats the row the wheel currently points at as the chosen bank, with
        // the same text and limit formatting as BankWheelListener. A null or empty bank list
        // leaves the previous choice untouched.
        if (activity.bankLimitLayout.getVisibility() == View.GONE) {
          activity.bankLimitLayout.setVisibility(View.VISIBLE);
          if (activity.bankList != null && activity.bankList.size() > 0) {
            activity.bank = activity.bankList.get(activity.wheelView.getCurrentItem());
            activity.bankText.setText(activity.bank.name);
            activity.bankText.setTextColor(ContextCompat.getColor(activity, R.color.text_black));
            String singleLimit = activity.formatBankLimit(activity.bank.singleLimit);
            String dailyLimit = activity.formatBankLimit(activity.bank.dailyLimit);
            String monthLimit = activity.formatBankLimit(activity.bank.monthLimit);
            String limit = activity.getString(R.string.bank_limit, singleLimit, dailyLimit,
                monthLimit);
            activity.bankLimitText.setText(Html.fromHtml(limit));
            activity.bankLimitText.requestFocus();
          }
        } else {
          activity.bankLimitLayout.setVisibility(View.GONE);
        }
        // The soft keyboard is hidden whether the panel opens or closes. This happens only when
        // some view has focus and a window token, which hideSoftInputFromWindow takes as its
        // target.
        if (activity.inputMethodManager.isActive()
            && activity.getCurrentFocus() != null
            && activity.getCurrentFocus().getWindowToken() != null) {
          activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
              .getWindowToken(), 0);
        }
        break;
      case R.id.bank_limit_close:
        activity.bankLimitLayout.setVisibility(View.GONE);
        break;
    }
  }
}
