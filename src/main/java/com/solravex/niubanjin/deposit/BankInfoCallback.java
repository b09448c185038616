/*
 * Handles the bank-info response for a PayActivity: on status 0 it copies the warning, card
 * number, balance and bank name into the activity's fields, builds the account list from the
 * content, the logo URL and a card-number suffix, and then selects pay method 0. Each callback
 * dismisses the loading dialog if one is set. A non-zero status shows the server's message, and
 * parse errors show a generic loading-error toast.
 */
package com.solravex.niubanjin.deposit;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class BankInfoCallback extends JsonCallback {

    final PayActivity activity;

    BankInfoCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String reason) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.logWarn(PayActivity.TAG, response.toString());
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
        try {
            if (response.getInt("status") == 0) {
                JSONObject result = response.optJSONObject("result");
                activity.notice = result.optString("warning");
                activity.cardNo = result.optString("cardNo");
                activity.balance = result.optString("balanceAmount");
                activity.bankName = result.optString("bankName");
                String cardNo = "";
                // Only card numbers longer than four characters get a suffix, e.g.
                // "6222021234567890" passes its last four, "7890", into the bank_card_number_end
                // format; four or fewer characters leave it empty.
                if (activity.cardNo.length() > 4) {
                    cardNo = String.format(activity.getString(R.string.bank_card_number_end),
                            activity.cardNo.substring(activity.cardNo.length() - 4));
                }
                String logoUrl = result.optString("logoUrl");
                String content = result.optString("content");
                activity.buildAccounts(content, logoUrl, cardNo);
                activity.selectPayMethod(0);
            } else {
                ToastUtil.showToast(response.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            ToastUtil.showToast(activity.getString(R.string.loading_unusual));
        } catch (NullPointerException e) {
            e.printStackTrace();
            ToastUtil.showToast(activity.getString(R.string.loading_unusual));
        }
    }
}
