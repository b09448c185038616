/*
 * Confirm listener bound to a PayActivity; its onConfirm is empty, so confirming takes no action
 * here.
 */
package com.solravex.niubanjin.deposit;

class PayActivityStateListener implements ConfirmListener {

    final PayActivity activity;

    PayActivityStateListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {

    }
}
