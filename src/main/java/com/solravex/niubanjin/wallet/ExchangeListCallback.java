/*
 * Parses one page of exchange history into ExchangeListActivity's shared items list; the rows sit
 * under exchangeList inside the result object. Page 1 replaces the list, and later pages append to
 * it. Each callback ends with scheduleRefresh(). Failures step the page counter back by one, so
 * the next load-more asks for the same page.
 */
package com.solravex.niubanjin.wallet;

import com.solravex.niubanjin.entity.Item;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExchangeListCallback extends JsonCallback {

  final ExchangeListActivity activity;

  ExchangeListCallback(ExchangeListActivity activity) {
    this.activity = activity;
  }

  /** A failed load-more gives its page back, so the next one asks for it again. */
  private void loadMoreFailed() {
    if (activity.page > 1) {
      activity.page--;
    }
  }

  @Override
  public void onStart() {
    loadMoreFailed();
    activity.scheduleRefresh();
  }

  @Override
  public void onError(String error) {
    loadMoreFailed();
    activity.scheduleRefresh();
  }

  @Override
  public void onSuccess(JSONObject json) {
    Logger.logWarn(ExchangeListActivity.TAG, json.toString());
    if (json.optInt("status") == 0) {
      try {
        JSONObject objResult = json.optJSONObject("result");
        if (activity.page == 1) {
          activity.items.clear();
        }
        // A missing result object makes this line throw NullPointerException, and a missing
        // exchangeList makes array.length() throw it. The outer catch turns either into a failed
        // page. For page 1 the list has already been cleared by then.
        JSONArray array = objResult.optJSONArray("exchangeList");
        for (int i = 0; i < array.length(); i++) {
          try {
            JSONObject jsonItem = (JSONObject) array.get(i);
            Item item = new Item();
            item.title = jsonItem.optString("prodName");
            item.date = jsonItem.optString("exchangDate");
            item.text = jsonItem.optString("score");
            activity.items.add(item);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        // Fifty or more rows keep hasMore set for another page. For example, 50 rows keep hasMore
        // true, while 20 rows clear it and switch the footer with setLoading(true).
        if (array == null || array.length() >= 50) {
          activity.hasMore = true;
          activity.adapter.setLoading(false);
        } else {
          activity.hasMore = false;
          activity.adapter.setLoading(true);
        }
        activity.adapter.notifyDataSetChanged();
      } catch (NullPointerException e) {
        e.printStackTrace();
        loadMoreFailed();
      }
    } else {
      loadMoreFailed();
    }
    activity.scheduleRefresh();
  }

}
