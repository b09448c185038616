/*
 * Handles the safety-center reply for SafeActivity. Every callback closes the loading dialog. A
 * status 0 reply has its result cached in FileCache under "safe_center" and then passed to
 * handleSafeInfo, and any other status shows the server's msg as a toast.
 */
package com.solravex.niubanjin.account.more;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SafeInfoCallback extends JsonCallback {
    final SafeActivity activity;

    SafeInfoCallback(SafeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        // Unlike MoreInfoCallback, a network error here only closes the dialog and shows no
        // message.
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject json) {
        Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + json.toString());
        activity.loadingDialog.dismiss();
        try {
            int status = json.getInt("status");
            String msg = json.getString("msg");
            if (status == 0) {
                JSONObject result = json.getJSONObject("result");
                // The result is cached before handleSafeInfo runs, so the stored copy exists even
                // if that call throws.
                FileCache.getInstance().putJSON("safe_center", result);
                activity.handleSafeInfo(result);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
