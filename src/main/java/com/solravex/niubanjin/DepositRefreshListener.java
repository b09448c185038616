/*
 * Passes a pull-to-refresh gesture to loadPlans, which ignores it while another plan request is
 * still running.
 */
package com.solravex.niubanjin;

import android.support.v4.widget.SwipeRefreshLayout;

class DepositRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final DepositFragment fragment;

    DepositRefreshListener(DepositFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.loadPlans();
    }
}
