/*
 * Robolectric tests of the wallet tab, which is page 0 of MainActivity, run against the stub
 * backend kept by AppTestSupport. Each test launches the main screen and takes the WalletFragment.
 * It then polls with waitUntil until served data has reached the views, and only then asserts.
 * Changes to the stub's state or routes are made before launchMain, so the tab's first requests
 * already see them.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.AppHelper;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import stub.backend.Fail;

public class WalletTabTest extends AppTestSupport {

    @Test
    public void showsServedBannersNoticesAndTipAndAsksAnonymousToLogIn() {
        // No login happens in this test, so the tab runs for an anonymous user; that is why both
        // entry buttons below lead to RegisterActivity.
        MainActivity main = launchMain();
        WalletFragment w = (WalletFragment) tab(main, 0);
        // The three conditions are polled together because banners, notices and the tip arrive by
        // separate requests in no fixed order. Two indicator children stand for two served banner
        // pages.
        waitUntil(() -> w.bannerIndicator.getChildCount() == 2 && w.announces.size() == 2
                && w.tipLayout.getVisibility() == View.VISIBLE);
        assertEquals("资金由保险公司承保", w.tipText.getText().toString());
        assertEquals(View.VISIBLE, w.announceLayout.getVisibility());

        w.tipLayout.performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The expected URL is built on the stub's own base URL, so the check holds whatever
        // address the stub is bound to.
        assertEquals(backend.url() + "/www/page.html?p=insurance", page.getStringExtra("url"));

        // getNextStartedActivity pops started intents one at a time, so each click is checked
        // right after it fires.
        w.getView().findViewById(R.id.wallet_btn_in).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        w.getView().findViewById(R.id.right).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyListsKeepBuiltInBannersAndHideTipAndFailedNoticesShowNone() {
        // Empty image lists replace the served banners and insurance tip, and the notice route
        // throws a Fail, so each of the three loads comes back empty or failed.
        backend.state().getAsJsonObject("images").add("nqb_mb_home", new JsonArray());
        backend.route("/api/more/notice", (f, b) -> {
            throw new Fail(1, "服务繁忙");
        });
        backend.state().getAsJsonObject("images").add("insurance", new JsonArray());
        MainActivity main = launchMain();
        WalletFragment w = (WalletFragment) tab(main, 0);
        // Waiting for at least two image calls and one notice call makes sure every reply has been
        // handled before the counts are read.
        waitUntil(() -> w.tipLayout.getVisibility() == View.INVISIBLE
                && backend.calls("/api/image/load") >= 2 && backend.calls("/api/more/notice") >= 1);
        // The extra 300 ms idle lets late UI work settle, so the counts below are final.
        idleFor(300);
        // With an empty served list the banner keeps its built-in images, four of them, and the
        // failed notice call leaves no notices.
        assertEquals(4, w.bannerIndicator.getChildCount());
        assertEquals(0, w.announces.size());
    }

    @Test
    public void incomeFiguresFollowTheMemberAssets() throws Exception {
        loginAsSeedMember();
        // The rate is put in the stub's member record before launch, so the assets reply already
        // carries 9.5.
        backend.state().getAsJsonObject("member").addProperty("annualRate", 9.5);
        MainActivity main = launchMain();
        WalletFragment w = (WalletFragment) tab(main, 0);
        // The test waits on the stored config, which the same reply fills. The expected text is
        // built with the app's own formatter, so the format rules are not repeated here.
        waitUntil(() -> config().getAnnualRate() == 9.5f);
        assertEquals(AppHelper.formatMoney("9.5"),
                ((TextView) w.getView().findViewById(R.id.wallet_income_fixed)).getText().toString());
    }

    @Test
    public void bannerAndNoticeTickersStopWhenTheTabIsSwipedAwayAndRunWhenItShowsAgain() {
        MainActivity main = launchMain();
        WalletFragment w = (WalletFragment) tab(main, 0);
        waitUntil(() -> w.announces.size() == 2);
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Moving the main pager to item 1 hides the wallet tab; the 100 ms idle gives the
        // visibility callbacks time to run.
        pager.setCurrentItem(1);
        idleFor(100);
        assertFalse(ticking(w));
        pager.setCurrentItem(0);
        idleFor(100);
        assertTrue(ticking(w));
    }

    /**
     * Reads private fields by reflection. The banner counts as ticking when autoPlayTimer is
     * non-null, and the notice pager when its scrolling flag is true. The assertEquals forces both
     * to agree, so one return value speaks for both tickers.
     */
    private static boolean ticking(WalletFragment w) {
        boolean banner = ReflectionHelpers.getField(w.bannerPager, "autoPlayTimer") != null;
        boolean notices = ReflectionHelpers.<Boolean>getField(w.announcePager, "scrolling");
        assertEquals(banner, notices);
        return banner;
    }
}
