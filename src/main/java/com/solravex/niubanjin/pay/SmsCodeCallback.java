/*
 * Handles the server reply to an SMS code request made during payment, dismissing the manager's
 * loading dialog in each of the three callbacks. A reply counts as accepted only when status is 0
 * and result.code is "1". In that case the given button runs a countdown, and
 * CountdownResetListener restores its label when the countdown ends. Any other reply shows a
 * server message in an alert, and a reply with a malformed structure is only printed.
 */
package com.solravex.niubanjin.pay;

import android.support.v7.app.AlertDialog;
import android.widget.Button;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.widget.CountDownHelper;

import org.json.JSONException;
import org.json.JSONObject;

class SmsCodeCallback extends JsonCallback {

    final Button button;
    final PayManager payActivity;

    SmsCodeCallback(PayManager payActivity, Button button) {
        this.payActivity = payActivity;
        this.button = button;
    }

    @Override
    public void onStart() {
        payActivity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        payActivity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject data) {
        Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + data.toString());
        payActivity.loadingDialog.dismiss();

        try {
            int status = data.getInt("status");
            String msg = data.optString("msg");

            if (status == 0) {
                // getJSONObject and getString throw when result, code or msg is missing, which
                // lands in the catch below with no dialog shown.
                JSONObject result = data.getJSONObject("result");
                String retCode = result.getString("code");
                String retMsg = result.getString("msg");

                if (retCode.equals("1")) {   // 请求成功
                    CountDownHelper countDown = new CountDownHelper(button, "", 60, 1);
                    // A new helper and listener are built for each accepted request.
                    countDown.setOnFinishListener(new CountdownResetListener(this));
                    countDown.start();   //倒计时60s
                } else {
                    new AlertDialog.Builder(payActivity.activity).setMessage(retMsg).setPositiveButton("确定", null).show();
                }
            } else {
                // A non-zero status shows the top-level msg, while a rejected code shows
                // result.msg instead.
                new AlertDialog.Builder(payActivity.activity).setMessage(msg).setPositiveButton("确定", null).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
