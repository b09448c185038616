/*
 * Checks the points record screen: its three tabs, opened from the points screen, and paging in
 * the all-records tab. Tests reach each tab's fragment through the activity's pager adapter and
 * count rows through its RecyclerView adapter. allOfSixty() adds 55 records to the seeded member's
 * 5, for 60, then waits for the first page of 50. The paging tests then load or fail the following
 * page.
 */
package com.solravex.niubanjin.account.integral.integralRecord;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.integral.SignActivity;
import com.solravex.niubanjin.testing.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PointsRecordsTest extends AppTestSupport {

    /**
     * The cast assumes every pager item is a record fragment.
     */
    private static IntegralRecordBaseFragment page(IntegralRecordActivity activity, int index) {
        return (IntegralRecordBaseFragment) activity.pagerAdapter.getItem(index);
    }

    private static int rows(IntegralRecordBaseFragment f) {
        return f.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void recordsOpenFromThePointsScreenInThreeTabs() throws Exception {
        loginAsSeedMember();
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, new Intent().putExtra("mode", 2)).setup().get();
        sign.findViewById(R.id.sign_btn_score).performClick();
        Intent next = shadowOf(sign).getNextStartedActivity();
        IntegralRecordActivity activity = Robolectric.buildActivity(IntegralRecordActivity.class, next).setup().get();
        // Tabs 0 and 1 load without being selected; the seeded data gives 5 and 4 rows.
        waitUntil(() -> rows(page(activity, 0)) == 5 && rows(page(activity, 1)) == 4);
        activity.viewPager.setCurrentItem(2);
        // Tab 2 is checked only after it is selected, and its RecyclerView can still be null at
        // first, so the wait checks for that before counting rows.
        waitUntil(() -> page(activity, 2).recyclerView != null && rows(page(activity, 2)) == 1);
    }

    /** The all-records tab of a member with 60 records, once its first page of 50 shows. */
    private static IntegralRecordBaseFragment allOfSixty() throws Exception {
        loginAsSeedMember();
        // Records are keyed by member id 10001 under the coupon state; the 55 appended here join
        // the seeded 5 for the 60 in the test's name.
        JsonArray records = backend.state().getAsJsonObject("coupon").getAsJsonObject("members")
                .getAsJsonObject("10001").getAsJsonArray("records");
        for (int i = 0; i < 55; i++) {
            JsonObject r = new JsonObject();
            r.addProperty("reason", "每日签到");
            r.addProperty("scores", "+10");
            r.addProperty("date", "2026-10-01");
            records.add(r);
        }
        IntegralRecordActivity activity = Robolectric.buildActivity(IntegralRecordActivity.class).setup().get();
        IntegralRecordBaseFragment all = page(activity, 0);
        waitUntil(() -> rows(all) == 50);
        return all;
    }

    @Test
    public void loadMoreStopsAfterAShortPage() throws Exception {
        IntegralRecordBaseFragment all = allOfSixty();
        // A full first page of 50 leaves more to load.
        assertTrue(all.hasMore);
        int calls = backend.calls("/api/score/get_score_by_user");
        new IntegralRecordLoadMoreListener(all).onLoadMore();
        // The second page brings only 10 of 50, and that short page ends paging.
        waitUntil(() -> rows(all) == 60);
        assertFalse(all.hasMore);
        new IntegralRecordLoadMoreListener(all).onLoadMore();
        idleFor(300);
        // Only one more fetch in total, so the load requested after the short page was never sent.
        assertEquals(calls + 1, backend.calls("/api/score/get_score_by_user"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        IntegralRecordBaseFragment all = allOfSixty();
        // Scrolling to the last row retries while the backend fails, and each attempt asks for
        // offSet 2, the same second page, instead of moving past it.
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/score/get_score_by_user", "offSet",
                () -> scrollToLast(all.recyclerView)).toString());
    }
}
