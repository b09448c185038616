package com.solravex.niubanjin.widget;

/**
 * Set through RegisterSuccessFragment.setListener. With no listener set, confirm clicks are
 * ignored.
 */
public interface OnConfirmListener {

    /**
     * Fire this method after button clicked
     */
    void onConfirm();
}
