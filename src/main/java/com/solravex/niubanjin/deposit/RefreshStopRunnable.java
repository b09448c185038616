/*
 * Turns off the refreshing state of the DepositRecordActivity's refreshLayout and enables that
 * layout again, so another refresh can start.
 */
package com.solravex.niubanjin.deposit;

class RefreshStopRunnable implements Runnable {

    final DepositRecordActivity activity;

    RefreshStopRunnable(DepositRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(false);
        activity.refreshLayout.setEnabled(true);
    }
}
