/*
 * On swipe-to-refresh, checks connectivity first. Without a network it toasts, stops the spinner,
 * points the empty view at the no-network layout and clears the adapter, the same state
 * WalletProtocolCallback.onError leaves. Otherwise it asks the activity to request protocols.
 */
package com.solravex.niubanjin.account.wallet;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class WalletProtocolRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WalletProtocolActivity activity;

    WalletProtocolRefreshListener(WalletProtocolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
            activity.refreshLayout.setRefreshing(false);
            activity.recyclerView.setEmptyView(activity.findViewById(R.id.recycle_no_network));
            activity.adapter.clearItems();
        }
        else {
            activity.requestProtocols();
        }
    }

}
