/*
 * Handles a tap on a news row. Outside select mode it opens NewsDetailActivity with the item and
 * its position as extras. In select mode it flips the item's delete flag and redraws the list.
 */
package com.solravex.niubanjin.account.news;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.solravex.niubanjin.widget.OnItemClickListener;

import java.io.Serializable;

class NewsItemClickListener implements OnItemClickListener {
    final NewsCenterActivity activity;
    NewsItemClickListener(NewsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {

        if (!activity.selectMode) {
            Intent intent = new Intent(activity, NewsDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("newsBean", (Serializable) activity.newsList.get(position));
            // The position lets the detail screen mark the same entry read in the cached list.
            bundle.putInt("position", position);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {

            // The flag is toggled, so a second tap deselects the row.
            if (activity.newsList.get(position).isDelete()) {
               activity.newsList.get(position).setDelete(false);
            } else {
               activity.newsList.get(position).setDelete(true);
            }
            activity.recyclerView.notifyDataSetChanged();
        }
    }

}
