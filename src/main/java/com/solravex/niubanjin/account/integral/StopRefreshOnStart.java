/*
 * Stops SignActivity's refresh spinner; SignListCallback.onStart posts it to refreshLayout, so it
 * runs on the UI thread.
 */
package com.solravex.niubanjin.account.integral;

class StopRefreshOnStart implements Runnable {

    final SignListCallback callback;

    StopRefreshOnStart(SignListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.refreshLayout.setRefreshing(false);
    }

}
