/*
 * Handles the deposit-info request. With a zero status it copies amount, bank, card, limits and
 * the organisation list from "result" into DepositActivity fields, then redraws the screen; a
 * non-zero status only shows the server message. Start and success both dismiss the loading
 * dialog. An error disables the next button, so the deposit cannot go ahead without this data.
 */
package com.solravex.niubanjin.account.wallet;

import com.google.gson.Gson;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DepositRequestCallback extends JsonCallback {

    final DepositActivity activity;

    DepositRequestCallback(DepositActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Guarded by a null check, unlike onError and onSuccess, which assume loadingDialog
        // exists.
        if (activity.loadingDialog != null)
            activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String message) {
        // Both enabled and clickable are cleared, so the next button neither looks active nor
        // reacts.
        activity.nextButton.setEnabled(false);
        activity.nextButton.setClickable(false);
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        activity.loadingDialog.dismiss();
        Logger.logWarn(DepositActivity.TAG, response.toString());
        // optInt yields 0 when status is missing or not a number, and that counts as success here.
        int status = response.optInt("status");
        if (status != 0) {
            ToastUtil.showToast(response.optString("msg"));
            return;
        }
        // All fields are set before refreshView runs last; bankCard is set only for card numbers
        // over five characters, e.g. 16 digits keep the last five.
        try {
            JSONObject result = response.getJSONObject("result");
            activity.amount = com.github.mikephil.charting.e.l.a(result.optString("amount"));
            activity.bankName = result.optString("bankName");
            activity.cardNo = result.optString("cardNo");
            activity.payToken = result.optString("warning");
            // keep only the last five digits of the card number
            if (activity.cardNo != null && activity.cardNo.length() > 5)
                activity.bankCard = "尾号" + activity.cardNo.substring(activity.cardNo.length() - 5, activity.cardNo.length());
            activity.remind = result.optString("content");
            activity.availBalance = result.optString("balanceAmount");
            activity.bankLogoUrl = result.optString("logoUrl");
            // orgsVO arrives as a JSON string and is parsed by Gson into a BaoLiBean list through
            // OrgListTypeToken; a missing key gives an empty string, for which Gson returns null,
            // leaving baoliList null.
            activity.baoliList = new Gson().fromJson(result.optString("orgsVO"), new OrgListTypeToken(this).getType());
            activity.limitAmount = result.optString("walletLimitAmount");
            activity.limitTip = result.optString("limitTips");
            activity.restLimit = result.optString("limitResidueAmount");
            activity.refreshView();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
