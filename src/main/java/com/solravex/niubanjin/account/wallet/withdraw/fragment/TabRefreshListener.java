/*
 * Handles pull-to-refresh for a record tab, and the fragment also calls it for its first load.
 * Without a network it shows a toast, stops the spinner and switches to the no-network empty view.
 * Otherwise it resets pageNum to 1 and requests a reload.
 */
package com.solravex.niubanjin.account.wallet.withdraw.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class TabRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final BaseRecordFragment fragment;

    TabRefreshListener(BaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkConnected(fragment.getActivity())) {
            ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
            fragment.refreshLayout.setRefreshing(false);
            fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
            fragment.adapter.notifyDataSetChanged();
        } else {
            fragment.pageNum = 1;
            fragment.requestPage(true, false);
        }
    }
}
