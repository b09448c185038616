/*
 * Callback run when a button countdown ends, after the button is re-enabled.
 */
package com.solravex.niubanjin.widget;

public interface OnFinishListener {
    void onFinish();
}
