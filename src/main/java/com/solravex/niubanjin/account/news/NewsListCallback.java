/*
 * Handles the reply to a news page request. On status 0 it passes result.list to parseAndShowNews
 * with the refresh flag from the request. On a nonzero status, bad JSON or a network error it
 * shows what it can and, for a load-more, hands back the page increment. The refresh spinner is
 * stopped on both success and error.
 */
package com.solravex.niubanjin.account.news;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;
import com.solravex.niubanjin.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class NewsListCallback extends JsonCallback {
    final NewsCenterActivity activity;
    /**
     * True for a refresh, which replaces the list; false for a load-more, which appends to it.
     */
    final boolean refresh;
    NewsListCallback(NewsCenterActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    /** A failed load-more gives its page back and lets load-more fire again. */
    private void loadMoreFailed() {
        if (!refresh) {
            // Restores the page LoadMoreListener advanced, e.g. 3 back to 2, so the next scroll
            // asks for page 3 again.
            activity.page--;
            activity.recyclerView.loadMoreComplete();
        }
    }

    @Override
    public void onStart() {
        loadMoreFailed();
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.logInfo("TAG", App.getInstance().getResources()
                .getString(R.string.response_result) + response.toString());
        activity.refreshLayout.setRefreshing(false);
        try {
            int status = response.getInt("status");
            String msg = response.getString("msg");
            if (status == 0) {
                JSONObject result = response.getJSONObject("result");
                // The list arrives as a string holding a JSON array, which parseAndShowNews parses
                // with Gson.
                String cacheString = result.getString("list");

                activity.parseAndShowNews(cacheString, refresh);

            } else {
                ToastUtil.showToast(msg);
                loadMoreFailed();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loadMoreFailed();
        }
    }

    @Override
    public void onError(String error) {
        activity.refreshLayout.setRefreshing(false);
        // The no-network view replaces the loading view as the empty view.
        activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
        activity.adapter.refreshFooter();
        loadMoreFailed();
    }
}
