/*
 * Turns on the refreshing state of the DepositRecordActivity's refreshLayout and then starts
 * loading its records.
 */
package com.solravex.niubanjin.deposit;

class RefreshStartRunnable implements Runnable {

    final DepositRecordActivity activity;

    RefreshStartRunnable(DepositRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
        activity.loadRecords();
    }
}
