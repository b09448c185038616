/*
 * A long press flips the pressed item's delete flag and enters select mode, so an unselected row
 * becomes the first selected one. Returning true reports the long press as handled.
 */
package com.solravex.niubanjin.account.news;

import android.view.View;

import com.solravex.niubanjin.widget.OnItemLongClickListener;

class NewsItemLongClickListener implements OnItemLongClickListener {
    final NewsCenterActivity activity;
    NewsItemLongClickListener(NewsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(View view, int position) {
        if (activity.newsList.get(position).isDelete()) {
            activity.newsList.get(position).setDelete(false);
        } else {
            activity.newsList.get(position).setDelete(true);
        }
        activity.setSelectMode(true);
        return true;

    }

}
