/*
 * Tests of the coupon screens for seeded member 10001. They cover AccountCouponActivity with its
 * pager of CouponListFragment tabs: loading and caching lists, using a coupon, paging, and the
 * status screen for coupons in effect. They also cover the guide dialogs that chain from the
 * account tab into the coupon screen. Tests edit the stub backend's coupon array before opening
 * screens. ConfigStore.offlineMode is static, so the @After puts it back after every test.
 */
package com.solravex.niubanjin.account.coupon.mycoupon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.GuideDialogFragment;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.RegisterActivity;
import com.solravex.niubanjin.account.coupon.CouponStatusActivity;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.ConfigStore;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MyCouponsTest extends AppTestSupport {

    @After
    public void endGuideFlow() {
        // The static flag outlives the test, so it is reset here whether or not the test changed
        // it.
        ConfigStore.offlineMode = false;
    }

    /** The account tab, shown a second time: its guides show when it becomes visible with its view. */
    private static MainActivity openAccountTab() {
        MainActivity main = launchMain();
        tab(main, 2);
        tab(main, 3);
        tab(main, 2);
        return main;
    }

    private static AccountCouponActivity open(Intent intent) {
        return Robolectric.buildActivity(AccountCouponActivity.class, intent).setup().get();
    }

    private static CouponListFragment page(AccountCouponActivity activity, int index) {
        // getItem returns the fragment the tests inspect. Index 0 is the unused tab and index 2
        // the expired tab, as the tests below use them.
        return (CouponListFragment) activity.pagerAdapter.getItem(index);
    }

    private static JsonArray coupons() {
        // The live coupon array of member 10001 in the stub's state; edits to it show up in the
        // next list reply.
        return backend.state().getAsJsonObject("coupon").getAsJsonObject("members")
                .getAsJsonObject("10001").getAsJsonArray("coupons");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The guide dialog shown last in the activity (a step may be shown once per list load). */
    private static GuideDialogFragment guide(Activity activity) {
        // The loop keeps overwriting, so the guide added last in fragment-manager order wins. It
        // returns null when none is added, which tests use to assert that no guide shows.
        GuideDialogFragment last = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof GuideDialogFragment && f.isAdded()) {
                last = (GuideDialogFragment) f;
            }
        }
        return last;
    }

    @Test
    public void myCouponsOpenFromTheAccountMenuWithServerHeaderAndTabs() throws Exception {
        loginAsSeedMember();
        MainActivity main = openAccountTab();
        ((GridView) main.findViewById(R.id.account_grid)).performItemClick(null, 5, 5);
        // The started intent is replayed into a fresh activity built by open, because Robolectric
        // does not launch it by itself.
        AccountCouponActivity activity = open(shadowOf(main).getNextStartedActivity());
        CouponListFragment unused = page(activity, 0);
        // Waits for both the two unused coupons and the header's expiry date, since they come from
        // separate replies.
        waitUntil(() -> unused.couponList.size() == 2 && "2027-12-31".equals(text(activity, R.id.market_expiration)));
        assertEquals(2, unused.recyclerView.getAdapter().getItemCount());
        assertEquals("0.5", text(activity, R.id.market_revenue_rate_ext));

        // Selecting page 2 makes the expired tab load its own list, which holds one coupon, C104.
        activity.viewPager.setCurrentItem(2);
        CouponListFragment expired = page(activity, 2);
        waitUntil(() -> expired.couponList.size() == 1);
        assertEquals("C104", expired.couponList.get(0).getId());

        // the next visit shows the stored first page, here with no reply to replace it
        backend.route("/api/coupon/user_voucher_list", (f, b) -> {
            throw new stub.backend.Fail(3, "系统繁忙，请稍后再试");
        });
        // With every later list call failing, the new activity can only show what the first visit
        // stored, so two items prove the first page was kept.
        assertEquals(2, page(open(null), 0).recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void usingAnUnusedCouponAppliesItsRateToTheMember() throws Exception {
        loginAsSeedMember();
        AccountCouponActivity activity = open(null);
        CouponListFragment unused = page(activity, 0);
        waitUntil(() -> unused.couponList.size() == 2);
        // The row at position 1 must be laid out before it can be tapped. Tapping it opens
        // useDialog, whose sure button sends the use request.
        waitUntil(() -> unused.recyclerView.findViewHolderForAdapterPosition(1) != null);
        unused.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        unused.useDialog.sure.performClick();
        waitUntil(() -> unused.couponList.size() == 1 && unused.successDialog != null);
        // The used coupon leaves the list, so C101 is the one left. The reply sets ticketRate to
        // 2.0 both in the stub's member record and in local config, and the header rate text
        // follows.
        assertEquals("C101", unused.couponList.get(0).getId());
        assertEquals("使用成功，当前年化收益率10.0%，有效期至2027-12-31", unused.successDialog.content.getText().toString());
        assertEquals(2.0, backend.state().getAsJsonObject("member").get("ticketRate").getAsDouble(), 0.001);
        assertEquals(2.0f, config().getTicketRate(), 0.001f);
        waitUntil(() -> "2".equals(text(activity, R.id.market_revenue_rate_ext)));
    }

    @Test
    public void aCouponUsedMeanwhileAnswersStatus3AndStaysListed() throws Exception {
        loginAsSeedMember();
        AccountCouponActivity activity = open(null);
        CouponListFragment unused = page(activity, 0);
        waitUntil(() -> unused.couponList.size() == 2);
        // Setting couponStatus to "2" in the stub after the list has loaded means the coupon was
        // used in the meantime. The use request is then refused with a toast, the list keeps both
        // coupons and no success dialog is made.
        coupons().get(0).getAsJsonObject().addProperty("couponStatus", "2");
        unused.showConfirmDialog(0);
        unused.useDialog.sure.performClick();
        waitUntil(() -> "该加息券不可使用".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, unused.couponList.size());
        assertNull(unused.successDialog);
    }

    @Test
    public void anEmptyTabShowsTheEmptyView() throws Exception {
        loginAsSeedMember();
        // Removing index 0 twice empties the seeded list of two.
        coupons().remove(0);
        coupons().remove(0);
        CouponListFragment unused = page(open(null), 0);
        waitUntil(() -> unused.rootView.findViewById(R.id.recycle_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, unused.recyclerView.getVisibility());
    }

    /** The unused tab of a member with 13 unused coupons, once its first page of 10 shows. */
    private static CouponListFragment unusedOfThirteen() throws Exception {
        loginAsSeedMember();
        // Eleven copies of the first coupon, with ids X0 to X10, plus the two seeded make 13. The
        // first page of 10 is full and a second page of 3 remains.
        for (int i = 0; i < 11; i++) {
            JsonObject c = coupons().get(0).getAsJsonObject().deepCopy();
            c.addProperty("id", "X" + i);
            coupons().add(c);
        }
        CouponListFragment unused = page(open(null), 0);
        waitUntil(() -> unused.couponList.size() == 10);
        return unused;
    }

    @Test
    public void loadMoreStopsAfterAShortPage() throws Exception {
        CouponListFragment unused = unusedOfThirteen();
        // hasMore is true after a full page of 10. After the short page of 3 it turns false, so a
        // further onLoadMore sends nothing and only two list calls are counted.
        assertTrue(unused.hasMore);
        new LoadMoreListener(unused).onLoadMore();
        waitUntil(() -> unused.couponList.size() == 13);
        assertFalse(unused.hasMore);
        new LoadMoreListener(unused).onLoadMore();
        idleFor(300);
        assertEquals(2, backend.calls("/api/coupon/user_voucher_list"));
    }

    @Test
    public void aFailedPageIsAskedForAgain() throws Exception {
        CouponListFragment unused = unusedOfThirteen();
        // The helper from AppTestSupport gathers the offSet values sent by repeated scrolls to the
        // last row while list calls fail. Three equal values mean the failed page is asked for
        // again rather than skipped.
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/coupon/user_voucher_list", "offSet",
                () -> scrollToLast(unused.recyclerView)).toString());
    }

    @Test
    public void rateCouponsInEffectOpenFromTheHeader() throws Exception {
        loginAsSeedMember();
        AccountCouponActivity activity = open(null);
        // The header row opens CouponStatusActivity, whose list holds one coupon in effect and
        // shows the same 2027-12-31 expiry.
        activity.findViewById(R.id.market_expiration_detail_RelativeLayout).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        CouponStatusActivity status = Robolectric.buildActivity(CouponStatusActivity.class, next).setup().get();
        RecyclerView list = status.findViewById(R.id.account_status_main_recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 1 && "2027-12-31".equals(text(status, R.id.market_expiration)));
    }

    @Test
    public void couponGuidesChainOnNextAndShowOnce() throws Exception {
        loginAsSeedMember();
        // The coupon guides are switched on before the account tab shows, so its guide appears and
        // its next button leads into the coupon screen.
        config().saveBoolean("guide_coupon_enable", true);
        MainActivity main = openAccountTab();
        guide(main).getView().findViewById(R.id.btn_next).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AccountCouponActivity.class.getName(), next.getComponent().getClassName());

        AccountCouponActivity activity = open(next);
        waitUntil(() -> guide(activity) != null);
        // Three more steps run in the coupon screen, and every next before the last must replace
        // the shown guide with a new one. After the third step guide_coupon_enable is false, so a
        // later visit to the account tab shows no guide.
        for (int step = 1; step <= 3; step++) {
            GuideDialogFragment shown = guide(activity);
            shown.getView().findViewById(R.id.btn_next).performClick();
            idleFor(100);
            assertTrue(step == 3 || guide(activity) != null && guide(activity) != shown);
        }
        assertFalse(config().getBoolean("guide_coupon_enable", true));

        MainActivity again = openAccountTab();
        assertNull(guide(again));
    }

    @Test
    public void theSaveGuideShowsOnceToAnonymousUsersAndNextAsksToLogIn() {
        // No login here, so the wallet tab's guide ends with the register screen when next is
        // pressed.
        MainActivity main = launchMain();
        tab(main, 0);
        waitUntil(() -> guide(main) != null);
        guide(main).getView().findViewById(R.id.btn_next).performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // A second launch in the same test must show no guide, which means the first showing was
        // stored. The 200 ms idle gives a guide time to appear if it would.
        MainActivity again = launchMain();
        tab(again, 0);
        idleFor(200);
        assertNull(guide(again));
    }

    @Test
    public void closingAGuideEndsTheGuides() throws Exception {
        loginAsSeedMember();
        config().saveBoolean("guide_coupon_enable", true);
        // offlineMode is set while the guides run. Closing a guide must turn it off and clear the
        // general guide_enable flag, which ends all guides.
        ConfigStore.offlineMode = true;
        AccountCouponActivity activity = open(null);
        waitUntil(() -> guide(activity) != null);
        guide(activity).getView().findViewById(R.id.btn_close).performClick();
        idleFor(100);
        assertNull(guide(activity));
        assertFalse(ConfigStore.offlineMode);
        assertFalse(config().getBoolean("guide_enable", true));
    }

    @Test
    public void couponUsedOfflineClosesTheLoadingDialog() throws Exception {
        loginAsSeedMember();
        CouponListFragment unused = page(open(null), 0);
        waitUntil(() -> unused.couponList.size() == 2);
        unused.showConfirmDialog(0);
        // Going offline only after the confirm dialog is open means just the use request meets the
        // offline state. The loading dialog must already be closed right after the click.
        goOffline();
        unused.useDialog.sure.performClick();
        assertFalse(unused.loadingDialog.isShowing());
    }
}
