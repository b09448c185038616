/*
 * Checks the message center against the stub backend's news array, whose entries m1 and m2 the
 * tests look up by mid. It covers opening the center from the account tab, caching the list,
 * marking everything read, long-press selection and deletion, a refused delete, the detail screen,
 * the empty list and retrying a failed page. Each test logs in and drops the cached list first, so
 * the screen loads from the backend. Assertions compare three places together: the activity's
 * list, the FileCache entry string_news_list and the backend's state.
 */
package com.solravex.niubanjin.account.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solravex.niubanjin.bean.NewsBean;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.FileCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

public class NewsCenterTest extends AppTestSupport {

    @Before
    public void loggedInWithoutCache() throws Exception {
        loginAsSeedMember();
        FileCache.getInstance().remove("string_news_list");
    }

    /**
     * Waits until the adapter has laid out one row per list item and the list is non-empty, so
     * callers can index recyclerView children directly.
     */
    private static NewsCenterActivity open(Intent intent) {
        NewsCenterActivity center = Robolectric.buildActivity(NewsCenterActivity.class, intent).setup().get();
        waitUntil(() -> center.recyclerView.getChildCount() == center.newsList.size() && !center.newsList.isEmpty());
        return center;
    }

    /**
     * Looks an entry up by mid in the backend's live state, so edits the screen's requests make
     * there are visible. An unknown mid fails the test with the mid as the message.
     */
    private static JsonObject news(String mid) {
        for (JsonElement e : backend.state().getAsJsonArray("news")) {
            if (e.getAsJsonObject().get("mid").getAsString().equals(mid)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(mid);
    }

    @Test
    public void newsIconOpensServedListAndAllReadMarksEverythingRead() {
        MainActivity main = launchMain();
        tab(main, 2).getView().findViewById(R.id.left).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        // Main may start other screens before the news center, so started intents are taken in
        // order until the news center's intent comes up.
        while (!next.getComponent().getClassName().equals(NewsCenterActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        NewsCenterActivity center = open(next);
        assertEquals("收益到账通知", center.newsList.get(0).getTitle());
        assertTrue(FileCache.getInstance().getAsString("string_news_list").contains("欢迎加入"));

        // The right-hand header view marks the local first row read at once. The backend's flag
        // only flips after the request completes, hence the wait.
        center.findViewById(R.id.right).performClick();
        assertEquals(1, center.newsList.get(0).getRead());
        waitUntil(() -> news("m1").get("read").getAsInt() == 1);
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View v) {
        // Down and up share one down time t. Idling the main looper past the tap and long-press
        // timeouts plus 100 ms lets the framework fire its long-press callback before the finger
        // lifts.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + ViewConfiguration.getLongPressTimeout() + 100,
                TimeUnit.MILLISECONDS);
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void longPressSelectsAndDeleteRemovesEverywhere() {
        NewsCenterActivity center = open(new Intent());
        longPress(center.recyclerView.getChildAt(0));
        assertTrue(center.newsList.get(0).isDelete());
        // A long press only selects the row; it must not also open the detail screen as a tap
        // does.
        assertNull(shadowOf(center).getNextStartedActivity());
        assertEquals(View.VISIBLE, center.findViewById(R.id.news_choose_LinearLayout).getVisibility());

        center.findViewById(R.id.news_choose_delete).performClick();
        // Deleting the selected m1 leaves one row and exits selection mode once the reply arrives.
        // The backend entry is then flagged deleted, and the cached list no longer mentions m1.
        waitUntil(() -> center.newsList.size() == 1 && !center.selectMode);
        assertTrue(news("m1").get("delete").getAsBoolean());
        assertFalse(FileCache.getInstance().getAsString("string_news_list").contains("m1"));
        waitUntil(() -> !center.refreshLayout.isRefreshing() && center.recyclerView.getChildCount() == 1);

        center.recyclerView.getChildAt(0).performLongClick();
        center.findViewById(R.id.news_choose_delete).performClick();
        // Only m2 is selected for the second delete, which shows the first deletion emptied the
        // selection set.
        assertEquals("[m2]", center.selectedIds.toString());
        waitUntil(() -> news("m2").get("delete").getAsBoolean());
    }

    @Test
    public void refusedDeleteKeepsTheList() {
        NewsCenterActivity center = open(new Intent());
        // Flagging m2 as already deleted in the backend makes the screen's delete of it refused,
        // so the list must stay at two rows after the failure toast.
        news("m2").addProperty("delete", true);
        center.recyclerView.getChildAt(1).performLongClick();
        center.findViewById(R.id.news_choose_delete).performClick();
        waitUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, center.newsList.size());
    }

    @Test
    public void rowOpensDetailWhichMarksItRead() {
        NewsCenterActivity center = open(new Intent());
        center.recyclerView.getChildAt(0).performClick();
        Intent detail = shadowOf(center).getNextStartedActivity();
        NewsDetailActivity activity = Robolectric.buildActivity(NewsDetailActivity.class, detail).setup().get();
        assertEquals("收益到账通知", ((android.widget.TextView) activity.findViewById(R.id.news_detail_title)).getText().toString());
        // The cache is parsed back into beans to check that opening the detail marked the first
        // row read in the cache as well as on the backend.
        java.util.List<NewsBean> cached = new Gson().fromJson(FileCache.getInstance().getAsString("string_news_list"),
                new TypeToken<java.util.List<NewsBean>>() { }.getType());
        assertEquals(1, cached.get(0).getRead());
        waitUntil(() -> news("m1").get("read").getAsInt() == 1);
    }

    @Test
    public void emptyListShowsEmptyViewAndLastPageStopsLoading() {
        backend.state().add("news", new JsonArray());
        NewsCenterActivity center = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        waitUntil(() -> center.findViewById(R.id.recycle_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, center.recyclerView.getVisibility());
        assertFalse(center.hasMore);
        // Idling after the empty reply gives the screen time to ask for another page. The single
        // recorded call shows it stops once hasMore is false.
        idleFor(300);
        assertEquals(1, backend.calls("/api/message/list"));
    }

    @Test
    public void deleteSentOfflineClosesTheLoadingDialog() throws Exception {
        NewsCenterActivity center = open(new Intent());
        center.recyclerView.getChildAt(0).performLongClick();
        goOffline();
        center.findViewById(R.id.news_choose_delete).performClick();
        // Offline, the loading dialog must already be closed when performClick returns.
        assertFalse(center.loadingDialog.isShowing());
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        JsonArray all = backend.state().getAsJsonArray("news");
        // Appends 48 copies of the second entry to the two served ones, giving 50 rows, so
        // scrolling to the end asks for more.
        for (int i = 0; i < 48; i++) {
            all.add(all.get(1));
        }
        NewsCenterActivity center = Robolectric.buildActivity(NewsCenterActivity.class).setup().get();
        waitUntil(() -> center.newsList.size() == 50);
        // Each attempt made while the backend fails carries offSet 2, so a failed page is
        // requested again instead of being skipped.
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/message/list", "offSet",
                () -> scrollToLast(center.recyclerView)).toString());
    }
}
