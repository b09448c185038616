/*
 * Parses one page of the all-scores list into ScoreListFragment's shared items list. It also
 * updates the fragment's page counter and paging flags. The fragment sets page before the request:
 * a reply for page 1 replaces the list, and later pages append to it. Each callback ends in
 * fragment.refreshDelayed(). Any outcome that does not count as a loaded page steps page back by
 * one, so the next load-more asks for the same page.
 */
package com.solravex.niubanjin.wallet;

import com.solravex.niubanjin.entity.Item;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AllScoreCallback extends JsonCallback {
  final ScoreListFragment fragment;

  AllScoreCallback(ScoreListFragment fragment) {
    this.fragment = fragment;
  }

  /** A failed load-more gives its page back, so the next one asks for it again. */
  private void loadMoreFailed() {
    if (fragment.page > 1) {
      fragment.page--;
    }
  }

  @Override
  public void onStart() {
    loadMoreFailed();
    fragment.refreshDelayed();
  }

  @Override
  public void onError(String error) {
    loadMoreFailed();
    fragment.refreshDelayed();
  }

  @Override
  public void onSuccess(JSONObject json) {
    Logger.logWarn(ScoreListFragment.TAG, "All: " + json.toString());
    // Only status 0 is parsed; any other status gives the page back.
    if (json.optInt("status") == 0) {
      try {
        JSONArray array = json.optJSONArray("result");
        if (fragment.page == 1) {
          fragment.items.clear();
        }
        // The null check in the loop condition lets a missing result list skip parsing instead of
        // throwing. An element that is not an object is logged and skipped.
        for (int i = 0; array != null && i < array.length(); i++) {
          try {
            JSONObject jsonItem = (JSONObject) array.get(i);
            Item item = new Item();
            item.title = jsonItem.optString("reason");
            item.date = jsonItem.optString("date");
            item.text = jsonItem.optString("scores");
            fragment.items.add(item);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
        // A reply without its list keeps paging open; a load-more then asks for the page again.
        if (array == null) {
          loadMoreFailed();
        }
        // A page of 50 or more rows keeps hasMore set, so the next scroll to the end fetches
        // another page. For example, 50 rows on page 2 leave hasMore true, while 12 rows clear it
        // and switch the footer with setLoading(true).
        if (array == null || array.length() >= 50) {
          fragment.hasMore = true;
          fragment.adapter.setLoading(false);
        } else {
          fragment.hasMore = false;
          fragment.adapter.setLoading(true);
        }
        fragment.adapter.notifyDataSetChanged();
      } catch (NullPointerException e) {
        e.printStackTrace();
      }
    } else {
      loadMoreFailed();
    }
    fragment.refreshDelayed();
  }
}
