/*
 * Loads the next page of news when the list reaches its end. It advances the activity's page
 * counter before the request, and does nothing once hasMore is false.
 */
package com.solravex.niubanjin.account.news;

import com.solravex.niubanjin.widget.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener {
    final NewsCenterActivity activity;
    LoadMoreListener(NewsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {

        if (activity.hasMore) {
            activity.page++;
            activity.requestNews(false, true);
        }

    }

}
