package com.solravex.niubanjin.widget;

import android.view.View;

/**
 * Receives taps on the rows of MyAdGallery2's pages.
 */
public interface OnAccountViewClickListener {
    void onViewClick(View v);
}
