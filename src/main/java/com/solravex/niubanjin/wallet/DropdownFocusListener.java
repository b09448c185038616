/*
 * Hides the bank picker panel whenever the watched view gains or loses focus, because hasFocus is
 * not checked.
 */
package com.solravex.niubanjin.wallet;

import android.view.View;

class DropdownFocusListener implements View.OnFocusChangeListener {

  final BindingActivity activity;

  DropdownFocusListener(BindingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    activity.bankLimitLayout.setVisibility(View.GONE);
  }
}
