/*
 * Exposes share to JavaScript in the web view and hands its four strings unchanged to the
 * activity's share method. The WebView calls it on its own thread, not the UI thread.
 */
package com.solravex.niubanjin;

import android.webkit.JavascriptInterface;

public class ShareJsInterface{
    final MoreWebViewActivity activity;
    public ShareJsInterface(MoreWebViewActivity activity) {
        this.activity = activity;

    }

    @JavascriptInterface
    public void share(String title, String content, String dataUrl, String url) {

        activity.share(title, content, dataUrl, url);
    }

}
