package com.zenbevio.secure.step;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the agreement page inside AgreementStep's web view.
 */
class AgreementWebClient extends WebViewClient {
    final AgreementStep step;

    AgreementWebClient(AgreementStep step) {
        this.step = step;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
