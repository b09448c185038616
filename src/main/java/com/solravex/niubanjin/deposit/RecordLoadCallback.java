package com.solravex.niubanjin.deposit;

import com.solravex.niubanjin.entity.Item;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the deposit record request. Every path schedules the refresh to end.
 */
class RecordLoadCallback extends JsonCallback {

    final DepositRecordActivity activity;

    RecordLoadCallback(DepositRecordActivity activity) {
        this.activity = activity;
    }

    /** A failed load-more (any page after 0) gives its page back, so the next one asks again. */
    private void loadMoreFailed() {
        if (activity.pageNum > 0) {
            activity.pageNum--;
        }
    }

    @Override
    public void onStart() {
        loadMoreFailed();
        activity.scheduleRefreshEnd();
    }

    @Override
    public void onError(String reason) {
        loadMoreFailed();
        activity.scheduleRefreshEnd();
    }

    @Override
    public void onSuccess(JSONObject response) {
        Logger.logWarn(DepositRecordActivity.TAG, response.toString());
        try {
            if (response.getInt("status") == 0) {
                // Page 0 is a fresh load or refresh, so it replaces the old rows; later pages
                // append.
                if (activity.pageNum == 0) {
                    activity.items.clear();
                }
                // A missing "result" array throws NullPointerException below, which is caught, so
                // the list keeps its earlier rows.
                JSONArray arrResult = response.optJSONArray("result");
                for (int i = 0; i < arrResult.length(); i++) {
                    JSONObject itemJSON = arrResult.getJSONObject(i);
                    Item item = new Item();
                    item.title = itemJSON.optString("title");
                    // The entry's amount is shown as the item's text.
                    item.text = itemJSON.optString("amount");
                    item.date = itemJSON.optString("date");
                    activity.items.add(item);
                }
                // A page shorter than 50 entries means there is nothing more to load
                if (arrResult.length() < 50) {
                    activity.hasMore = false;
                    activity.adapter.setLoading(true);
                } else {
                    activity.hasMore = true;
                    activity.adapter.setLoading(false);
                }
                activity.adapter.notifyDataSetChanged();
            } else {
                loadMoreFailed();
            }
        } catch (JSONException e) {
            // A non-zero status or a parse error leaves items, hasMore and the adapter untouched,
            // and gives a load-more's page back.
            e.printStackTrace();
            loadMoreFailed();
        } catch (NullPointerException e) {
            e.printStackTrace();
            loadMoreFailed();
        } finally {
            // Runs on success, failure and caught exceptions alike.
            activity.scheduleRefreshEnd();
        }
    }
}
