/*
 * Handles the reply to the QR-code login confirmation. Status 0 shows a success toast and closes
 * the page, and status 3 shows the server's msg text. Any other status, or a request error, shows
 * the generic loading_unusual toast.
 */
package com.solravex.niubanjin.wallet;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONObject;

class QrcodeLoginCallback extends JsonCallback {

    final QrcodeLoginActivity activity;

    QrcodeLoginCallback(QrcodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String e) {
        ToastUtil.showToast(R.string.loading_unusual);
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // optInt yields 0 when status is missing or not a number, so a reply without a status
        // takes the success branch.
        if (jsonObject.optInt("status") == 0) {
            ToastUtil.showToast("登录成功");
            activity.finish();
        } else if (jsonObject.optInt("status") == 3) {
            ToastUtil.showToast(jsonObject.optString("msg"));
        } else {
            ToastUtil.showToast(R.string.loading_unusual);
        }
    }
}
