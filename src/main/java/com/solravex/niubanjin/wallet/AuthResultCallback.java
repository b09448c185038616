/*
 * Handles the reply to the identity submission made by AuthenticationActivity. Every callback
 * clears activity.submitting, and both error and success dismiss the loading dialog if there is
 * one. On status 0, the name and ID number held by the activity go into the app's config store,
 * the activity reports a result to its caller and finishes. Status 3 shows the server's msg, and
 * any other status shows a generic message.
 */
package com.solravex.niubanjin.wallet;

import android.app.Activity;
import android.content.Intent;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AuthResultCallback extends JsonCallback {
  final AuthenticationActivity activity;

  AuthResultCallback(AuthenticationActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
    activity.submitting = false;
  }

  @Override
  public void onError(String error) {
    activity.submitting = false;
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
  }

  @Override
  public void onSuccess(JSONObject json) {
    Logger.logDebug(AuthenticationActivity.TAG, json.toString());
    activity.submitting = false;
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
    int statusCode = json.optInt("status");
    if (statusCode == 0) {
      activity.app.configStore.setAuthenticated(true);
      activity.app.configStore.setRealname(activity.realName);
      activity.app.configStore.setIdNumber(activity.idNumber);
      ConfigStore.debugMode = true;
      JSONObject result = null;
      String txt = "";
      String title = "";
      try {
        // json.get throws JSONException when result is absent; that is caught, so title and
        // contents stay empty strings and the toast or extras carry empty text.
        result = (JSONObject) json.get("result");
        if (result != null) {
          txt = result.optString("contents");
          title = result.optString("title");
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }

      // An isFirst of 0 returns RESULT_OK and toasts the title. Any other value returns result
      // code 26, with the contents and title as the msg and title extras for the caller.
      if (activity.isFirst == 0) {
        ToastUtil.showToast(title);
        activity.setResult(Activity.RESULT_OK);
      } else {
        Intent intent = new Intent();
        intent.putExtra("msg", txt);
        intent.putExtra("title", title);
        activity.setResult(26, intent);
      }
      activity.finish();
    } else if (statusCode == 3) {
      ToastUtil.showToast(json.optString("msg"));
    } else {
      ToastUtil.showToast(R.string.loading_unusual);
    }
  }
}
