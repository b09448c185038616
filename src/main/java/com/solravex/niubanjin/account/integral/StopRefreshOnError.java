/*
 * Stops SignActivity's refresh spinner; SignListCallback.onError posts it to refreshLayout, so it
 * runs on the UI thread.
 */
package com.solravex.niubanjin.account.integral;

class StopRefreshOnError implements Runnable {

    final SignListCallback callback;

    StopRefreshOnError(SignListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.refreshLayout.setRefreshing(false);
    }

}
