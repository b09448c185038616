/*
 * Handles the reply to NewsCenterActivity's delete request. When the result reports success, it
 * drops every item flagged for deletion from the activity's list, rewrites the cached list, leaves
 * select mode and triggers a refresh from the server. A false success flag or a nonzero status
 * shows a toast instead. The loading dialog shown by deleteSelectedNews is dismissed on start, on
 * success and on error.
 */
package com.solravex.niubanjin.account.news;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.bean.NewsBean;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.FileCache;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteCallback extends JsonCallback {
    final NewsCenterActivity activity;
    DeleteCallback(NewsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart() {
        activity.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.logInfo("TAG", App.getInstance().getResources()
                .getString(R.string.response_result) + response.toString());
        activity.loadingDialog.dismiss();
        try {
            int status = response.getInt("status");
            String msg = response.getString("msg");
            if (status == 0) {
                JSONObject result = response.getJSONObject("result");
                if (result.getBoolean("success")) {
                    ToastUtil.showToast("删除成功");

                    // Flagged items are collected first and removed together, so removals do not
                    // shift the indexes the loop walks.
                    List<NewsBean> deleteList = new ArrayList<NewsBean>();
                    for (int i = 0; i < activity.newsList.size(); i++) {
                        if (activity.newsList.get(i).isDelete()) {
                            deleteList.add(activity.newsList.get(i));
                        }
                    }
                    activity.newsList.removeAll(deleteList);

                    // Written under the same key NewsCenterActivity reads in onResume, so the
                    // trimmed list shows even before the refresh returns.
                    FileCache.getInstance().putString("string_news_list",
                            activity.newsList.toString());
                    activity.setSelectMode(false);
                    // The refresh reloads page one from the server and replaces the locally
                    // trimmed list.
                    activity.triggerRefresh();
                } else {
                    ToastUtil.showToast("删除失败");
                }
            } else {
                ToastUtil.showToast(msg);
            }
        } catch (JSONException e) {
            // A malformed reply is only logged; the dialog was already dismissed above.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(String error) {
        activity.loadingDialog.dismiss();
    }
}
