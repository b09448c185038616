/*
 * Receives payment lifecycle events; a success carries the order number and amount.
 */
package com.solravex.niubanjin.pay;

/**
 * Payment callback.
 */
public interface PayCallback2 {

    void onPayStart();

    void onPaySuccess(String orderNo, String moneyOrder);

    void onPayCancel();

    void onPayFail();
}
