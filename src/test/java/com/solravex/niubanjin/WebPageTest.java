/*
 * Tests of MoreWebViewActivity and of the ShareJsInterface it registers for page script under the
 * name NBJAPP. MoreWebViewActivity is the screen that shows a WebView for the URL passed in its
 * intent. Each test builds the activity directly with open and drives the WebView's clients
 * through Robolectric's ShadowWebView, so no real page is loaded.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.CookieManager;
import android.widget.TextView;

import com.solravex.niubanjin.testing.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The web page screen and the page's share bridge. */
public class WebPageTest extends AppTestSupport {

    /**
     * Runs the activity up to resumed with the "url" and "title" extras the screen reads. The
     * given title is later replaced by the one the page reports, as the first test checks.
     */
    private MoreWebViewActivity open(String url) {
        Intent intent = new Intent().putExtra("url", url).putExtra("title", "活动");
        return Robolectric.buildActivity(MoreWebViewActivity.class, intent).setup().get();
    }

    @Test
    public void loadsPageWithLoginCookiesTitleAndHistory() throws Exception {
        // Logging in first puts a token in config, which the screen must set as a cookie for the
        // page's URL.
        loginAsSeedMember();
        String url = backend.url() + "/www/page.html?p=banner1";
        MoreWebViewActivity page = open(url);
        ShadowWebView web = shadowOf(page.webView);
        assertEquals(url, web.getLastLoadedUrl());
        String cookies = CookieManager.getInstance().getCookie(url);
        // The cookie string is the assertion message, so a failure prints what was actually set.
        assertTrue(cookies, cookies.contains("token=" + config().getToken()) && cookies.contains("platform=3"));

        web.getWebChromeClient().onReceivedTitle(page.webView, "页面标题");
        assertEquals("页面标题", ((TextView) page.findViewById(R.id.title)).getText().toString());

        // A tel: link is handed to another app through an intent carrying that URI, not loaded in
        // the WebView.
        web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "tel:4000000000");
        assertEquals("tel:4000000000", shadowOf(page).getNextStartedActivity().getDataString());

        // A link on the stub's own host loads in place. The foreign host below opens externally
        // and leaves the last loaded URL as it was.
        web.getWebViewClient().shouldOverrideUrlLoading(page.webView, url + "&next=1");
        assertEquals(url + "&next=1", web.getLastLoadedUrl());
        web.getWebViewClient().shouldOverrideUrlLoading(page.webView, "http://other.example/a.html");
        assertEquals("http://other.example/a.html", shadowOf(page).getNextStartedActivity().getDataString());
        assertEquals(url + "&next=1", web.getLastLoadedUrl());
        // Two pushed history entries make going back possible, so Back calls goBack once instead
        // of finishing the activity.
        web.pushEntryToHistory(url);
        web.pushEntryToHistory(url + "&next=1");
        page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(page.isFinishing());
    }

    @Test
    public void loadErrorShowsRetryThatReloads() {
        MoreWebViewActivity page = open(backend.url() + "/www/page.html");
        ShadowWebView web = shadowOf(page.webView);
        // The failed load is reported with error code -2 for the current URL. Idling the main
        // looper lets the retry view be added.
        web.getWebViewClient().onReceivedError(page.webView, -2, "offline", page.webView.getUrl());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(page.findViewById(R.id.loading_try_again));
        // The retry click must remove the retry view and call reload exactly once.
        page.findViewById(R.id.loading_try_again).performClick();
        assertNull(page.findViewById(R.id.loading_try_again));
        assertEquals(1, web.getReloadInvocations());
    }

    @Test
    public void pageShareOpensTheShareChooser() {
        MoreWebViewActivity page = open(backend.url() + "/www/page.html");
        // Takes the object the activity registered and calls share directly, as page script would,
        // with an empty last argument.
        ShareJsInterface bridge = (ShareJsInterface) shadowOf(page.webView).getJavascriptInterface("NBJAPP");
        bridge.share("好友推荐", "一起来理财", "http://share.example/p", "");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT. Only containment of the link
        // is checked, because the shared text may carry more words.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://share.example/p"));
    }
}
