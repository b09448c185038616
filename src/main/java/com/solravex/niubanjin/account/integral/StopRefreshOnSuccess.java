/*
 * Stops SignActivity's refresh spinner; SignListCallback.onSuccess posts it to refreshLayout after
 * a non-null response.
 */
package com.solravex.niubanjin.account.integral;

class StopRefreshOnSuccess implements Runnable {

    final SignListCallback callback;

    StopRefreshOnSuccess(SignListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.refreshLayout.setRefreshing(false);
    }

}
