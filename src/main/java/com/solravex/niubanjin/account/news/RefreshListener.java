/*
 * Reloads page one of the news list on a pull gesture or on triggerRefresh. Without a network
 * connection it only shows a toast and stops the spinner, leaving the list and page unchanged.
 * Otherwise it resets page to 1 and sends a refresh request.
 */
package com.solravex.niubanjin.account.news;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final NewsCenterActivity activity;
    RefreshListener(NewsCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {// 如果网络不可用
            ToastUtil.showToast(App.getInstance().getResources()
                    .getString(R.string.network_is_not_connected));
            activity.refreshLayout.setRefreshing(false);

        } else {
            activity.page = 1;
            activity.requestNews(true, false);
        }
    }
	
}
