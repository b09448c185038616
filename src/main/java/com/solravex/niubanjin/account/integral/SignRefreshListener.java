/*
 * Runs on a pull to refresh. With no network, it shows a toast, stops the spinner and switches the
 * list's empty view to the no-network view. Otherwise it asks SignActivity to fetch the product
 * list.
 */
package com.solravex.niubanjin.account.integral;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class SignRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final SignActivity activity;

    SignRefreshListener(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
            activity.refreshLayout.setRefreshing(false);
            activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.fetchProductList();
        }
    }

}
