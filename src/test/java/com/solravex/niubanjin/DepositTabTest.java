/*
 * Exercises the deposit tab (page 1 of MainActivity) against the backend's plan list. The first
 * test checks the two loaded plans and their row count, removes one plan from backend state,
 * refreshes, and then taps a row while logged out, which starts RegisterActivity. The second test
 * shows that a failing reply keeps the old plans and stops the refresh spinner, and that an empty
 * reply clears them. Each step waits on the fragment's plans and loading fields, so one refresh
 * has finished before the backend is changed again.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.solravex.niubanjin.testing.AppTestSupport;

import org.junit.Test;

import stub.backend.Fail;

public class DepositTabTest extends AppTestSupport {

    @Test
    public void listsPlansRefreshesAndAsksAnonymousToLogIn() {
        MainActivity main = launchMain();
        DepositFragment d = (DepositFragment) tab(main, 1);
        waitUntil(() -> d.plans.size() == 2);
        assertEquals("牛定存30天", d.plans.get(0).getTitle());
        assertEquals(75, d.plans.get(0).getPercent());
        RecyclerView list = d.getView().findViewById(R.id.recyclerview);
        assertEquals(2, list.getAdapter().getItemCount());

        // The backend is edited in place, so the next request for the list serves only the first
        // plan.
        backend.state().getAsJsonArray("plans").remove(1);
        new DepositRefreshListener(d).onRefresh();
        waitUntil(() -> d.plans.size() == 1 && !d.loading);

        // Under Robolectric the RecyclerView has no child rows until it is measured and laid out,
        // so getChildAt(0) would have nothing to click without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedReplyKeepsThePlansAndEmptyListClearsThem() {
        MainActivity main = launchMain();
        DepositFragment d = (DepositFragment) tab(main, 1);
        waitUntil(() -> d.plans.size() == 2 && !d.loading);

        // From here every list request throws Fail until backend.reset() below puts the normal
        // routes back.
        backend.route("/api/prod/deposit/list", (f, b) -> {
            throw new Fail(1, "服务繁忙");
        });
        new DepositRefreshListener(d).onRefresh();
        waitUntil(() -> !d.loading);
        assertEquals(2, d.plans.size());
        assertFalse(d.mSwipeRefreshLayout.isRefreshing());

        // After reset, an empty plans array is put into state, so the third refresh gets a
        // successful but empty reply.
        backend.reset();
        backend.state().add("plans", new JsonArray());
        new DepositRefreshListener(d).onRefresh();
        waitUntil(() -> d.plans.isEmpty());
    }
}
