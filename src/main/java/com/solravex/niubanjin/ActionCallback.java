package com.solravex.niubanjin;

/**
 * What a guide dialog's buttons report: "next" confirms, "close" cancels.
 */
public interface ActionCallback {
    void onConfirm();

    void onCancel();
}
