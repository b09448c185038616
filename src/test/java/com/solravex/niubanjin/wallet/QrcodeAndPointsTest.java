package com.solravex.niubanjin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.testing.AppTestSupport;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** QR-code login of the web site, points lists, exchange records. */
public class QrcodeAndPointsTest extends AppTestSupport {

    /**
     * Reads a QR login's status from backend state. A key the backend does not hold makes
     * getAsJsonObject return null and the call throw.
     */
    static String qrStatus(String key) {
        return backend.state().getAsJsonObject("qrLogins").getAsJsonObject(key).get("status").getAsString();
    }

    /**
     * The assertion makes sure the wallet tab's left button leads to the scanner before a test
     * builds it.
     */
    static QrcodeActivity scanner() throws Exception {
        loginAsSeedMember();
        MainActivity main = launchMain();
        tab(main, 0).getView().findViewById(R.id.left).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QrcodeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(QrcodeActivity.class, next).setup().get();
    }

    @Test
    public void scanningTheSiteCodeAndConfirmingLogsTheWebSessionIn() throws Exception {
        QrcodeActivity q = scanner();
        // Decoding a site link checks the key with the backend, which marks it scanned. The
        // scanner then finishes and hands the key to the confirmation screen.
        q.onDecoded("https://www.qrlogin.example/login?key=WEB8A2F");
        waitUntil(q::isFinishing);
        Intent next = shadowOf(q).getNextStartedActivity();
        assertEquals("WEB8A2F", next.getStringExtra("key"));
        assertEquals("scanned", qrStatus("WEB8A2F"));

        QrcodeLoginActivity login = Robolectric.buildActivity(QrcodeLoginActivity.class, next).setup().get();
        // Confirming logs the web session in: the backend status turns to confirmed and a success
        // toast shows.
        login.findViewById(R.id.btn_confirm).performClick();
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("confirmed", qrStatus("WEB8A2F"));
    }

    @Test
    public void aRefusedCheckTellsWhyAndOpensNothing() throws Exception {
        QrcodeActivity q = scanner();
        // The backend refuses the EXPIRED key, so only its reason toast shows.
        q.onDecoded("http://www.qrlogin.example/login?key=EXPIRED");
        waitUntil(q::isFinishing);
        assertEquals("二维码已失效，请刷新网页后重新扫描", ShadowToast.getTextOfLatestToast());
        // Drains every started intent so that no confirmation screen opened at any point, not just
        // last.
        for (Intent next; (next = shadowOf(q).getNextStartedActivity()) != null; ) {
            assertFalse(QrcodeLoginActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    @Test
    public void pointsListShowsAllGainsAndCostsInThreeTabs() throws Exception {
        loginAsSeedMember();
        ScoreListActivity s = Robolectric.buildActivity(ScoreListActivity.class).setup().get();
        ViewPager pager = s.findViewById(R.id.viewpager);
        assertEquals("支出", pager.getAdapter().getPageTitle(2));
        // Seed counts per tab: 5 records in all, 4 gains, 1 cost. Each fits in one page, so
        // hasMore must end false.
        int[] sizes = {5, 4, 1};
        for (int i = 0; i < 3; i++) {
            pager.setCurrentItem(i, false);
            ScoreListFragment f = (ScoreListFragment) ((ScorePagerAdapter) pager.getAdapter()).instantiateItem(pager, i);
            int want = sizes[i];
            waitUntil(() -> f.items.size() == want);
            assertFalse(f.hasMore);
        }
    }

    @Test
    public void aFailedOrSkippedPageOfPointsIsAskedForAgain() throws Exception {
        JsonArray records = backend.state().getAsJsonObject("coupon").getAsJsonObject("members")
                .getAsJsonObject("10001").getAsJsonArray("records");
        // 55 copies on top of the seed make more than one page. The first page shows 50.
        for (int i = 0; i < 55; i++) {
            records.add(records.get(0));
        }
        loginAsSeedMember();
        ViewPager pager = Robolectric.buildActivity(ScoreListActivity.class).setup().get().findViewById(R.id.viewpager);
        ScoreListFragment f = (ScoreListFragment) ((ScorePagerAdapter) pager.getAdapter()).instantiateItem(pager, 0);
        waitUntil(() -> f.items.size() == 50);
        // Called before the first page's end-of-request task runs, so it must send nothing and
        // leave the page unchanged.
        new ScoreLoadMoreAction(f).onLoadMore(); // the first page still counts as loading
        // Three of the four failed attempts reach the server, all asking offSet 2: a failure never
        // moves the page on, and offline sends nothing.
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/score/get_score_by_user", "offSet",
                () -> new ScoreLoadMoreAction(f).onLoadMore()).toString());
        // a reply without its list
        backend.route("/api/score/get_score_by_user", (q, b) -> null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        new ScoreLoadMoreAction(f).onLoadMore();
        idleFor(300);
        assertEquals(1, f.page);
    }

    /** The exchange records of a member with 51 exchanges, once the first page of 50 shows. */
    static ExchangeListActivity exchanges() throws Exception {
        JsonObject d = backend.state().getAsJsonObject("coupon").getAsJsonObject("members").getAsJsonObject("10001");
        JsonArray records = d.getAsJsonArray("records");
        JsonObject spent = records.get(2).getAsJsonObject();
        // 50 copies of seed record 2 plus the seed exchanges make 51, one more than the first
        // page.
        for (int i = 0; i < 50; i++) {
            records.add(spent.deepCopy());
        }
        loginAsSeedMember();
        ExchangeListActivity e = Robolectric.buildActivity(ExchangeListActivity.class).setup().get();
        waitUntil(() -> e.items.size() == 50);
        return e;
    }

    @Test
    public void exchangeRecordsListTheExchangesAndPageToTheLast() throws Exception {
        ExchangeListActivity e = exchanges();
        assertEquals("兑换蓝色加息券x1", e.items.get(0).title);
        assertEquals("100", e.items.get(0).text);
        assertTrue(e.hasMore);
        // The second call, after 700 ms of idling lets the first page finish, fetches the 51st
        // exchange and ends paging.
        new ExchangeLoadMoreAction(e).onLoadMore(); // the first page still counts as loading
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        new ExchangeLoadMoreAction(e).onLoadMore();
        waitUntil(() -> e.items.size() == 51);
        assertFalse(e.hasMore);
    }

    @Test
    public void scanCheckedOfflineClosesTheLoadingDialog() throws Exception {
        QrcodeActivity q = scanner();
        // Offline, the check fails before any request, so the dialog must already be closed when
        // onDecoded returns, without idling.
        goOffline();
        q.onDecoded("https://www.qrlogin.example/login?key=WEB8A2F");
        assertFalse(q.dialog.isShowing());
    }

    @Test
    public void aFailedPageOfExchangesIsAskedForAgain() throws Exception {
        ExchangeListActivity e = exchanges();
        // Same failure sequence as for points, on the exchange records' path.
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/score/score_changed", "offSet",
                () -> new ExchangeLoadMoreAction(e).onLoadMore()).toString());
    }
}
