/*
 * Fills BindingActivity's bank list from the server reply. It then puts a BankWheelAdapter over
 * that same list on the activity's wheel, so the wheel shows the banks in reply order. Start and
 * error events do nothing.
 */
package com.solravex.niubanjin.wallet;

import android.util.Log;

import com.solravex.niubanjin.entity.Bank;
import com.solravex.niubanjin.utils.JsonCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BankListCallback extends JsonCallback {

  final BindingActivity activity;

  BankListCallback(BindingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {

  }

  @Override
  public void onError(String error) {

  }

  @Override
  public void onSuccess(JSONObject json) {
    Log.e(BindingActivity.TAG, json.toString());
    String msg = json.optString("msg");
    if (json.optInt("status") == 0) {
      try {
        JSONArray array = json.optJSONArray("result");
        // Banks are appended to activity.bankList rather than replacing it, so a second successful
        // reply adds its banks after the first set. A missing result makes array.length() throw;
        // the outer catch logs that and leaves the wheel adapter as it was.
        for (int i = 0; i < array.length(); i++) {
          try {
            JSONObject jsonBank = (JSONObject) array.get(i);
            Bank bank = new Bank();
            bank.id = jsonBank.optInt("id");
            bank.name = jsonBank.optString("name");
            bank.url = jsonBank.optString("logoUrl");
            bank.singleLimit = jsonBank.optString("singleAmt");
            bank.dailyLimit = jsonBank.optString("dayAmt");
            bank.monthLimit = jsonBank.optString("monthAmt");
            activity.bankList.add(bank);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        activity.bankPicker = new BankWheelAdapter(activity, activity.bankList);
        activity.wheelView.setViewAdapter(activity.bankPicker);
      } catch (NullPointerException e) {
        e.printStackTrace();
      }
    } else {
      // A non-zero status hands the server's msg to showPasswordDialog.
      activity.showPasswordDialog(msg);
    }
  }
}
