/*
 * Feeds the web view's load progress into the activity's progress bar. It also copies each title
 * the page reports onto the activity's title, so the header follows the page being shown.
 */
package com.solravex.niubanjin;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MoreWebChromeClient extends WebChromeClient {
    final MoreWebViewActivity activity;

    MoreWebChromeClient(MoreWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.progressBar.setProgress(newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.setTitle(title);
    }
}
