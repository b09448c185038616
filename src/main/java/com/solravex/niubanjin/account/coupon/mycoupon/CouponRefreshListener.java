/*
 * Handles a pull-to-refresh on a coupon list: with no network it stops the spinner and shows the
 * no-network view, otherwise it restarts from page 1 and requests a fresh list.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import android.support.v4.widget.SwipeRefreshLayout;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.NetworkUtils;
import com.solravex.niubanjin.utils.ToastUtil;

class CouponRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final CouponListFragment fragment;

    CouponRefreshListener(CouponListFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void onRefresh() {
        if (!NetworkUtils.isNetworkAvailable(fragment.getActivity())){
            ToastUtil.showToast(App.getInstance().getResources().getString(R.string.network_is_not_connected));
            fragment.refreshLayout.setRefreshing(false);
            fragment.recyclerView.setEmptyView(fragment.rootView.findViewById(R.id.recycle_no_network));
            fragment.adapter.notifyDataSetChanged();
        }else{
        fragment.offset = 1;
        // isRefresh true and showCache false make the request run as a refresh with the spinner
        // shown.
        fragment.requestCoupons(true, false);
        }
    }
}
