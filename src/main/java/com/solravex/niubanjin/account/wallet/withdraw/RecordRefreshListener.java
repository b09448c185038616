/*
 * Handles pull-to-refresh on the withdraw record screen. Without a network it shows a toast, stops
 * the spinner and switches to the no-network empty view. Otherwise it resets to page 1 and
 * requests with refresh set, so the reply replaces the list.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class RecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WithdrawRecordActivity activity;

    RecordRefreshListener(WithdrawRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
            // No request runs in this branch, so the spinner has to be stopped here.
            activity.refreshLayout.setRefreshing(false);
            activity.recordList.setEmptyView(activity.findViewById(R.id.recycle_no_network));
            activity.adapter.notifyDataSetChanged();
        } else {
            activity.pageNum = 1;
            activity.requestRecords(true);
        }
    }
}
