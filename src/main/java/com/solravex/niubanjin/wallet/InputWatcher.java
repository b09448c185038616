/*
 * Watches a text field on the binding screen. Each edit first hides the bank picker panel, and
 * after the change it asks the activity to refresh its tip.
 */
package com.solravex.niubanjin.wallet;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class InputWatcher implements TextWatcher {

  final BindingActivity activity;

  InputWatcher(BindingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void afterTextChanged(Editable s) {
    activity.refreshTip();

  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    activity.bankLimitLayout.setVisibility(View.GONE);
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

}
