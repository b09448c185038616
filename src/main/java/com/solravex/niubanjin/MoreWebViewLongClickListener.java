/*
 * Consumes every long click on the view it is attached to by returning true, so no default
 * long-press handling runs.
 */
package com.solravex.niubanjin;

import android.view.View;

/**
 * longClickListener
 */
class MoreWebViewLongClickListener implements View.OnLongClickListener {
    final MoreWebViewActivity activity;

    MoreWebViewLongClickListener(MoreWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {


        return true;
    }
}
