package com.solravex.niubanjin.wallet;

import com.solravex.niubanjin.entity.Item;
import com.solravex.niubanjin.utils.JsonCallback;
import com.solravex.niubanjin.utils.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class OutScoreCallback extends JsonCallback {
  final ScoreListFragment fragment;

  OutScoreCallback(ScoreListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onStart() {
    fragment.refreshDelayed();
  }

  @Override
  public void onError(String error) {
    fragment.refreshDelayed();
  }

  @Override
  public void onSuccess(JSONObject json) {
    Logger.logWarn(ScoreListFragment.TAG, "Out: " + json.toString());
    if (json.optInt("status") == 0) {
      try {
        JSONArray array = json.optJSONArray("result");
        if (fragment.page == 1) {
          fragment.items.clear();
        }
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
        if (array == null || array.length() >= 30) {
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
    }
    fragment.refreshDelayed();
  }
}
