/*
 * Handles the reply to a SuggestActivity submission. Every callback closes the loading dialog.
 * Status 0 shows a fixed success toast and finishes the activity, and any other status shows the
 * server's msg as a toast.
 */
package com.solravex.niubanjin.account.more;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class SuggestCallback extends JsonCallback {
    final SuggestActivity activity;

    SuggestCallback(SuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onError(String msg) {
        // A network error closes the dialog and nothing else, so the activity and its input stay
        // in place.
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
                ToastUtil.showToast("意见反馈成功...");
                activity.finish();
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            // A reply missing status or msg is only printed, and the activity stays open.
            e.printStackTrace();
        }
    }
}
