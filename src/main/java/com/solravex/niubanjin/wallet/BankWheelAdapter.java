/*
 * Supplies bank names to the wheel picker from the list it is given. That list is held by
 * reference, so later changes to the caller's list change what the adapter reports.
 */
package com.solravex.niubanjin.wallet;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.solravex.niubanjin.entity.Bank;
import com.solravex.niubanjin.widget.wheel.adapters.WheelTextAdapter;

import java.util.ArrayList;

public class BankWheelAdapter extends WheelTextAdapter {
  private static final String TAG = BankWheelAdapter.class.getSimpleName();
  private ArrayList<Bank> banks = new ArrayList<Bank>();

  public BankWheelAdapter(Context context, ArrayList<Bank> banks) {
    super(context);
    this.banks = banks;
  }

  @Override
  public int getItemCount() {
    return banks.size();
  }

  @Override
  protected CharSequence getItemText(int index) {
    // An index outside the list yields null instead of throwing.
    if (index >= 0 && index < banks.size()) {
      return banks.get(index).name;
    } else {
      return null;
    }
  }

  @Override
  protected void configureTextView(TextView bankView) {
    // Each row gets opaque dark grey, centred, single-line text at size 16.
    bankView.setTextColor(0xFF434343);
    bankView.setGravity(Gravity.CENTER);
    bankView.setTextSize(16);
    bankView.setLines(1);
  }
}
