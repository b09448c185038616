/*
 * Shows a service agreement page in a JavaScript-enabled WebView: the page comes from the
 * server_api_url intent extra when that is a network URL, otherwise from one of three built-in
 * pages picked by the order's payProduct.
 */
package com.zenbevio.secure.step;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.URLUtil;
import android.webkit.WebView;

import com.zenbevio.secure.layout.AgreementLayout;
import com.zenbevio.secure.layout.Ids;
import com.zenbevio.secure.layout.Strings;
import com.zenbevio.secure.order.OrderInfo;
import com.zenbevio.secure.util.SessionManager;

public class AgreementStep extends BaseStep {

	private WebView webView;
	private OrderInfo orderInfo;
	private String url;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(new AgreementLayout(activity));		
		setTitleIcon(0);
		setTitle(Strings.AGREEMENT_TITLE);
		webView = (WebView) findViewById(Ids.AGREEMENT_WEBVIEW);
		webView.getSettings().setJavaScriptEnabled(true);
		// Null, empty or non-network values all fall through to the built-in pages;
		// URLUtil.isNetworkUrl accepts only http and https URLs.
		url = activity.getIntent().getStringExtra("server_api_url");
		if (url == null || url.length() == 0 || !URLUtil.isNetworkUrl(url)) {
			orderInfo = SessionManager.obtain(activity.sessionKey).getOrderInfo();
			// payProduct "1" and "2" each have their own page, and any other value gets the
			// default one; the session must already hold order info here.
			if (orderInfo.payProduct.equals("1")) {
				webView.loadUrl("http://m.secure-pay.example/agreement_vp.html");
			} else if (orderInfo.payProduct.equals("2")) {
				webView.loadUrl("http://www.wallet-service.example/ysqxy.html");
			} else {
				webView.loadUrl("http://m.secure-pay.example/agreement.html");
			}
		} else {
			webView.loadUrl(url);
		}
		
		webView.setWebViewClient(new AgreementWebClient(this));
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSaveState(Bundle savedInstanceState) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
