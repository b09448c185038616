/*
 * Watches the password field of the withdrawal dialog. Once six characters are present, it closes
 * that dialog, shows a new loading dialog, and posts the record id with the typed password for
 * verification. TradePwdVerifyCallback handles the reply.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.text.Editable;
import android.text.TextWatcher;

import com.squareup.okhttp.FormEncodingBuilder;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.widget.LoadingDialog;

class TradePwdWatcher implements TextWatcher {
    final WithdrawActivity activity;

    TradePwdWatcher(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // 输满6位交易密码后自动提交校验
        if (s.length() == 6) {

            // The length check runs after every edit, so any edit that leaves exactly six
            // characters sends another request.
            if (activity.pwdDialog != null) {
                activity.pwdDialog.dismiss();
            }
            // This replaces the activity's loadingDialog reference, so the verify callback
            // dismisses this instance.
            activity.loadingDialog = new LoadingDialog(activity);
            activity.loadingDialog.show();
            FormEncodingBuilder builder = new FormEncodingBuilder();
            // balanceInoutId comes from optLong in showWithdrawDetailDialog, so a missing key is
            // sent as "0".
            builder.add("balanceInoutStreamId", activity.balanceInoutId + "");
            // The field can still be read after dismiss, because dismissing a dialog does not
            // clear the text in its views.
            builder.add("tradePwd", activity.pwdDialog.passwordInput.getText().toString());
            ApiPaths.post(ApiPaths.balanceVerifyTradePasswdPath, builder, new TradePwdVerifyCallback(this));
        }
    }
}
