/*
 * Holds the amount and content chosen for a payment and, once a password arrives, hands all three
 * values to PayActivity.startPayment.
 */
package com.solravex.niubanjin.deposit;

class PasswordConfirmListener implements PasswordListener {

    final PayActivity activity;
    final float amount;
    final String content;

    PasswordConfirmListener(PayActivity activity, float amount, String content) {
        this.activity = activity;
        this.amount = amount;
        this.content = content;
    }

    @Override
    public void onPasswordEntered(String password) {
        this.activity.startPayment(amount, content, password);
    }
}
