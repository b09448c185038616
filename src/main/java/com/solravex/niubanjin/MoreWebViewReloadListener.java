/*
 * On click, hides the activity's error view first and then reloads the current page in its web
 * view.
 */
package com.solravex.niubanjin;

import android.view.View;

class MoreWebViewReloadListener implements View.OnClickListener {
    final MoreWebViewActivity activity;

    MoreWebViewReloadListener(MoreWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideErrorView();
        activity.webView.reload();
    }
}
