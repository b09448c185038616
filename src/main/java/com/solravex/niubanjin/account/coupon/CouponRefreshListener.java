/*
 * Handles pull-to-refresh on the coupon screen. Without a network it shows a toast, stops the
 * spinner, shows the no-network empty view and clears the list. Otherwise it starts a fresh load
 * through the activity.
 */
package com.solravex.niubanjin.account.coupon;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class CouponRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final CouponStatusActivity activity;
    CouponRefreshListener(CouponStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The activity also calls onRefresh once at startup, so this check guards the first load
        // too.
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(App.getInstance().getResources()
                    .getString(R.string.network_is_not_connected));
            activity.refreshLayout.setRefreshing(false);
            activity.recyclerView.setEmptyView(activity
                    .findViewById(R.id.recycle_no_network));
            activity.adapter.clearItems();
        } else {
            activity.loadCouponStatus();
        }
    }
}
