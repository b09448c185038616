/*
 * Runs JsonCallback results on the main thread, branching on the message code: -1 starts, 0
 * carries an error string and 1 carries a response body. A body with status 4 is not passed on.
 * Instead the session is cleared, and when MainActivity exists the app relaunches from its
 * launcher intent and shows a toast. Every other parseable body goes to onSuccess, and unparseable
 * text becomes onError with the generic string.
 */
package com.solravex.niubanjin.utils;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;

import org.json.JSONException;
import org.json.JSONObject;

class ResponseHandler extends Handler {

    private JsonCallback callback;
    private boolean showErrorToast = true;

    public ResponseHandler(JsonCallback callback, boolean showError) {
        // Binding to the main looper lets callbacks touch views whichever thread sent the message.
        super(Looper.getMainLooper());
        this.callback = callback;
        this.showErrorToast = showError;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case -1:
                if (callback != null) {
                    callback.onStart();
                }
                break;

            case 0:
                String errMsg = (String) msg.obj;

                // With showError off, the message still reaches onError; only the toast is
                // skipped.
                if (showErrorToast) {
                    ToastUtil.showToast(errMsg);
                }

                if (callback != null) {
                    callback.onError(errMsg);
                }

                break;

            case 1:
                String result = (String) msg.obj;

                try {
                    JSONObject jsonResult = new JSONObject(result);

                    // 如果该账户在另一台设备登录，提示用户并退出
                    if (jsonResult.getInt("status") == 4) {
                        // The stored session is cleared before any relaunch. The callback receives
                        // neither onSuccess nor onError for this response.
                        ConfigStore store = ConfigStore.getInstance(App.getInstance());
                        ConfigStore.setLoggedIn(false);
                        store.resetAll();

                        MainActivity mainActivity = MainActivity.getInstance();

                        if (mainActivity != null) {  //因为调用动作的时候，MainActivity可能还没有初始化
                            Intent mStartActivity = App.getInstance().getPackageManager().getLaunchIntentForPackage(App.getInstance().getPackageName());
                            // CLEAR_TOP on the launcher intent, followed by finishing
                            // MainActivity, restarts the UI from the launcher activity.
                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            mainActivity.startActivity(mStartActivity);
                            mainActivity.finish();

                            ToastUtil.showToast(R.string.multi_device, 3000);
                        }
                    } else {
                        if (callback != null) {
                            callback.onSuccess(jsonResult);
                        }
                    }
                } catch (JSONException ex) {
                    if (callback != null) {
                        callback.onError(App.getInstance().getResources().getString(R.string.loading_unusual));
                    }
                }
                break;

            default:
                super.handleMessage(msg);
                break;
        }
    }
}
