/*
 * Callbacks for binding a view, its showing, and button clicks.
 */
package com.solravex.niubanjin.widget;

import android.view.View;

public interface UpdateCallback {
    void onBind(View view);
    void onShow();
    void onButtonClick(View view);
}
