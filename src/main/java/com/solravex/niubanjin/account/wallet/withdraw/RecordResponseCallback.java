/*
 * Handles the reply to one records request from the activity, where refresh tells a full reload
 * from a load-more. A success with a non-empty result goes to onRecordsLoaded. An error stops the
 * spinner and shows the no-network empty view. A failed load-more gives its page back.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.ApiResults;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONObject;

class RecordResponseCallback extends JsonCallback {
    final boolean refresh;
    final WithdrawRecordActivity activity;

    RecordResponseCallback(WithdrawRecordActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    /** A failed load-more gives its page back and lets load-more fire again. */
    private void loadMoreFailed() {
        // A refresh always asks for page 1, so it has no page step to undo.
        if (!refresh) {
            activity.pageNum--;
            activity.recordList.loadMoreComplete();
        }
    }

    @Override
    public void onStart() {
        loadMoreFailed();
    }

    @Override
    public void onError(String info) {
        activity.refreshLayout.setRefreshing(false);
        activity.recordList.setEmptyView(activity.findViewById(R.id.recycle_no_network));
        activity.adapter.notifyDataSetChanged();
        loadMoreFailed();
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.logInfo("TAG", App.getInstance().getResources().getString(R.string.response_result) + response.toString());
        // The spinner stops before the result is checked, so it also stops for empty replies.
        activity.refreshLayout.setRefreshing(false);
        String result = ApiResults.extractString(response);
        // A non-zero status or a missing result leaves the list as it is.
        if (result == null || result.isEmpty()) {
            loadMoreFailed();
            return;
        }
        activity.onRecordsLoaded(result, refresh);
    }
}
