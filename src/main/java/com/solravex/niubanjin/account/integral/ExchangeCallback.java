/*
 * Handles the reply to the coupon exchange request started by CouponDetailActivity.exchange. On
 * status 0 it swaps the confirm dialog for the success dialog and saves the returned point total.
 * Status 3 shows the server's msg, and any other status shows a generic error toast.
 */
package com.solravex.niubanjin.account.integral;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

class ExchangeCallback extends JsonCallback {

    final CouponDetailActivity activity;

    ExchangeCallback(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // The loading dialog is dismissed in each callback. The null check is there because the
        // dialog is only created inside exchange.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onError(String e) {
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }
    }

    @Override
    public void onSuccess(JSONObject json) {

        Logger.logInfo("TAG", json.toString());
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
        }

        int status = json.optInt("status");
        if (status == 0) {
            JSONObject o = json.optJSONObject("result");
            String content = o.optString("content");
            o.optString("score");

            ToastUtil.showToast(content);
            activity.useDialog.dismiss();
            activity.showUseSuccessDialog();
            // The new total comes from result.score. It is set on the activity, so
            // StepUpClickListener uses it from then on, and saved with ConfigStore.setTotalScore.
            activity.totalScore = o.optInt("score");
            ConfigStore.getInstance(activity).setTotalScore(activity.totalScore);
            activity.onExchangeFinished();
            ToastUtil.showToast(R.string.sign_exchange_success);
        } else if (json.optInt("status") == 3) {
            ToastUtil.showToast(json.optString("msg"));
        } else {
            ToastUtil.showToast(R.string.loading_unusual);
        }
    }
}
