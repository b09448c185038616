/*
 * When run, puts the adapter of the ticker's DepositRecordActivity into loading state;
 * DepositPollTicker posts it one second after a load-more once no pages remain.
 */
package com.solravex.niubanjin.deposit;

class DelayedPollRunnable implements Runnable {

    final DepositPollTicker parent;

    DelayedPollRunnable(DepositPollTicker parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.adapter.setLoading(true);
    }
}
