/*
 * Builds a Column holding one full-width WebView with the id Ids.AGREEMENT_WEBVIEW, so it can be
 * found by that id.
 */
package com.zenbevio.secure.layout;

import android.webkit.WebView;

import com.zenbevio.secure.activity.BaseActivity;

/**
 * Agreement screen: a web view.
 */
public class AgreementLayout extends Column {
    public AgreementLayout(BaseActivity activity) {
        super(activity);
        add(new WebView(activity), Ids.AGREEMENT_WEBVIEW);
    }
}
