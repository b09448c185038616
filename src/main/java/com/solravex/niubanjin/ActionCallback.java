package com.solravex.niubanjin;

/**
 * What a guide dialog's buttons report: "close" calls onConfirm, "next" calls onCancel.
 */
public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
