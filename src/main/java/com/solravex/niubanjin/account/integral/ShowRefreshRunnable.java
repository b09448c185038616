/*
 * Shows SignActivity's refresh spinner when run; setRefreshing(true) does not itself call the
 * layout's refresh listener.
 */
package com.solravex.niubanjin.account.integral;

class ShowRefreshRunnable implements Runnable {

    final SignActivity activity;

    ShowRefreshRunnable(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshLayout.setRefreshing(true);
    }

}
