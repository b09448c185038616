package com.solravex.niubanjin;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MoreWebViewClient extends WebViewClient {
    final MoreWebViewActivity activity;

    MoreWebViewClient(MoreWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        // Message codes sent to titleBar: 2 after a finished load, 1 after a load error.
        Message msg = activity.titleBar.obtainMessage();
        msg.what = 2;

        activity.titleBar.sendMessage(msg);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The view is cleared and stopped before code 1 is sent, so the failed page is not left on
        // screen.
        view.clearView();
        view.stopLoading();

        Message msg = activity.titleBar.obtainMessage();
        msg.what = 1;

        activity.titleBar.sendMessage(msg);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {

        if (url.contains(".com")) {
        }
        // tel: links and http/https links to other sites than the one the screen opened leave
        // through an ACTION_VIEW intent, so only that site's pages reach the page bridge; its own
        // links load in this same view. Any other scheme is dropped.
        boolean web = url.startsWith("http:") || url.startsWith("https:");
        boolean ownSite = web && TextUtils.equals(Uri.parse(url).getHost(), Uri.parse(activity.url).getHost());
        if (url.startsWith("tel:") || (web && !ownSite)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(intent);
        } else if (ownSite) {
            webView.loadUrl(url);
            activity.hideErrorView();
        }
        // Always true, so WebView never navigates on its own.
        return true;
    }
}
