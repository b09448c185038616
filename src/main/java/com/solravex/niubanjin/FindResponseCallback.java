/*
 * Handles the reply to requestFindList. onError and onSuccess both stop the refresh spinner.
 * Status 0 passes the "result" text to showFindList, and any other status shows the server's msg
 * as a toast. A request error or an unparsable body shows the failure view only when no cached
 * result was found.
 */
package com.solravex.niubanjin;

import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FindResponseCallback extends JsonCallback {
    final FindFragment fragment;

    FindResponseCallback(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String ex) {
        fragment.refreshLayout.setRefreshing(false);
        // With a cached result the current content stays on screen; the failure view replaces it
        // only when the cache read at creation found nothing.
        if (fragment.cachedResult == null) {
            fragment.stateHelper.replaceContent(fragment.listContainer, fragment.stateHelper.getFailureView());
        }
    }

    @Override
    public void onSuccess(JSONObject json) {
        String logTemp = App.getInstance().getResources().getString(R.string.response_result)
                + json.toString();
        Logger.logInfo("TAG", logTemp);

        fragment.refreshLayout.setRefreshing(false);

        try {
            int status = json.getInt("status");
            // msg is required even when status is 0. A missing msg throws JSONException before
            // status is checked, and the list stays as it was, or the failure view shows if
            // nothing is cached.
            String msg = json.getString("msg");
            // Status 0 means success; any other value is an error whose text is in msg.
            if (status == 0) {
                String content = json.getString("result");
                fragment.showFindList(content);
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (fragment.cachedResult == null) {
                fragment.stateHelper.replaceContent(fragment.listContainer, fragment.stateHelper.getFailureView());
            }
        }


    }
}
