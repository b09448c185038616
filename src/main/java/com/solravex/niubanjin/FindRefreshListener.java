/*
 * Handles pull-to-refresh and the first load. With no network it shows a toast and stops the
 * spinner itself, because no request is sent and no callback will stop it. Otherwise it calls
 * requestFindList, whose callback stops the spinner.
 */
package com.solravex.niubanjin;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class FindRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FindFragment fragment;

    FindRefreshListener(FindFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
            String msg = App.getInstance().getResources().getString(R.string.network_is_not_connected);
            ToastUtil.showToast(msg);
            fragment.refreshLayout.setRefreshing(false);
        } else {
            fragment.requestFindList();
        }
    }
}
