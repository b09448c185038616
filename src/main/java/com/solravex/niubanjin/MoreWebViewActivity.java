/*
 * Shows a web page taken from the intent's "url" extra, with an optional "title" extra. The stored
 * user id and token go to the page as cookies, and a JavaScript bridge named NBJAPP is exposed.
 * initViews swaps the views above the web view for a reusable loading-failure view with a retry
 * button and sets loadFailed; hideErrorView strips them again. Back steps through the web history
 * before leaving the activity. share opens a one-key share panel.
 */
package com.solravex.niubanjin;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.solravex.niubanjin.utils.App;
import com.solravex.niubanjin.utils.Logger;

public class MoreWebViewActivity extends BaseActivity2
{
    private App app = App.getInstance();

    String url;

    WebView webView;

    ProgressBar progressBar;

    /**
     * True while the failure view is shown. initViews sets it and hideErrorView clears it.
     */
    boolean loadFailed;

    private View errorView;

    MoreWebViewHandler titleBar;

    private static final String TAG2 = MoreWebViewActivity.class.getSimpleName();

    /**
     * A null or empty url or imgPath is simply left out of the share. The url serves as both the
     * title link and the content link.
     */
    void share(String title, String text, String url, String imgPath) {

        ShareSDK.initSDK(this);

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();

        oks.setTitle(title);
        oks.setText(text);
        if (url != null && !url.equals("")) {
            oks.setTitleUrl(url);
            oks.setUrl(url);
        }
        if (imgPath != null && !imgPath.equals("")) {
            oks.setImageUrl(imgPath);
        }

        oks.show(this);
    }

    private void setupWebView()
    {

        WebSettings settings                =   	webView.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setAppCacheEnabled(true);
        // Pages are fetched from the network and the cache is not used for loading.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(false);
        settings.setLoadWithOverviewMode(true);
        // Fixing text zoom at 100 keeps page text from following the system font size.
        settings.setTextZoom(100);
        // The page's JavaScript can call the ShareJsInterface instance as window.NBJAPP.
        webView.addJavascriptInterface(new ShareJsInterface(this), "NBJAPP");

        // Pass the login state to the page through cookies
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        String token = app.configStore.getToken();
        String userId = app.configStore.getUid();
        Logger.logDebug(TAG2, "userId:" + userId);
        // Missing values become empty strings, so a null uid yields the cookie "userId=" rather
        // than "userId=null".
        if (TextUtils.isEmpty(userId)) {
            userId = "";
        }
        if (TextUtils.isEmpty(token)) {
            token = "";
        }
        // Cookies are set for the target url before initContent calls loadUrl, so the first
        // request already carries them.
        cookieManager.setCookie(url, "userId=" + userId);
        cookieManager.setCookie(url, "token=" + token);
        cookieManager.setCookie(url, "platform=3");

        webView.setVerticalScrollBarEnabled(false);

        webView.setWebViewClient(new MoreWebViewClient(this));
        webView.setWebChromeClient(new MoreWebChromeClient(this));

    }

    @Override
    protected void initContent(Bundle bundle) {

        setContentView(R.layout.webview);

        Intent intent                      =   getIntent();

        if (intent.hasExtra("title")) {
            setTitle(intent.getStringExtra("title"));
        }

        if (intent.hasExtra("url")) {
            url = intent.getStringExtra("url");
        }

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        titleBar = new MoreWebViewHandler(this, this);

        webView = (WebView) findViewById(R.id.webView);
        setupWebView();
        webView.loadUrl(url);

        webView.setOnLongClickListener(new MoreWebViewLongClickListener(
                this));
    }

    // Replaces everything above the web view with the loading failure view
    protected void initViews()
    {

        // The parent must be a LinearLayout. The loop leaves only its last child, which has to be
        // the web view. Example: three children (title bar, progress bar, web view) lose the first
        // two.
        LinearLayout parent = (LinearLayout) webView.getParent();

        createErrorView();
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(0);
        }

        LinearLayout.LayoutParams params   =   new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Inserted at index 0 with MATCH_PARENT in both directions, above the web view.
        parent.addView(errorView, 0, params);

        loadFailed                         =   true;
    }

    /**
     * Removes every child but the last, which drops the error view and anything else above the web
     * view. Those views are not put back.
     */
    protected void hideErrorView() {
        LinearLayout parent = (LinearLayout) webView.getParent();
        loadFailed = false;
        while (parent.getChildCount() > 1) {
            parent.removeViewAt(0);
        }
    }

    protected void createErrorView() {
        // Inflated once and reused on later failures. The retry button goes to
        // MoreWebViewReloadListener.
        if (errorView == null) {
            errorView = View.inflate(this, R.layout.loading_failure, null);
            Button button = (Button) errorView.findViewById(R.id.loading_try_again);
            button.setOnClickListener(new MoreWebViewReloadListener(this));
            errorView.setOnClickListener(null);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {

        boolean status                     =   false;
        // A back press is consumed to step back in the page history. Other keys, and back with no
        // history left, go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
        {
            webView.goBack();
            status                         =   true;
        }  else {
            status                         =   super.onKeyDown(keyCode, event);
        }
        return status;
    }
}
