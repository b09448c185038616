/*
 * Drives the points screens under Robolectric against the in-process fake backend: daily sign-in
 * from the account menu, the score guide chain, the exchange list and the coupon detail exchange.
 * Each test logs in the seeded member, walks the real activities by clicking views and rebuilding
 * whatever activity the last click started, then checks both the UI and the backend's JSON state.
 * The helpers share that chain: detail() opens the exchange list, waits for its grid, clicks a
 * product and builds the detail screen from the captured intent. member() hands back the backend's
 * live member object, so tests read and change server-side state directly.
 */
package com.solravex.niubanjin.account.integral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solravex.niubanjin.GuideDialogFragment;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.coupon.mycoupon.AccountCouponActivity;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.widget.SignDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PointsTest extends AppTestSupport {

    /**
     * Runs the activity through create, start, resume and visible, so its views and first requests
     * are already started when it is returned.
     */
    private static SignActivity sign(Intent intent) {
        return Robolectric.buildActivity(SignActivity.class, intent).setup().get();
    }

    private static Intent mode(int mode) {
        return new Intent().putExtra("mode", mode);
    }

    /**
     * This is the backend's live object, not a copy: a test that changes it (as
     * pointsSpentMeanwhileAnswerStatus3 does) changes what later requests see.
     */
    private static JsonObject member() {
        return backend.state().getAsJsonObject("member");
    }

    /** The detail screen of the n-th product, opened from the exchange grid. */
    private static CouponDetailActivity detail(int n) {
        // Opens the list with mode 2, the mode that shows the four-product exchange grid without a
        // sign-in request.
        SignActivity list = sign(mode(2));
        // findViewHolderForAdapterPosition gives null until the row is bound, so waiting only on
        // the product count could click nothing.
        waitUntil(() -> list.products.size() == 4 && list.recyclerView.findViewHolderForAdapterPosition(n) != null);
        list.recyclerView.findViewHolderForAdapterPosition(n).itemView.performClick();
        // The click only records the started intent under Robolectric, so the detail activity has
        // to be built from it by hand.
        Intent next = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(CouponDetailActivity.class, next).setup().get();
    }

    @After
    public void endGuideFlow() {
        // The flag is static and outlives each activity, so it is reset here to keep it from
        // leaking into the next test.
        ConfigStore.enableDebug = false;
    }

    /** Presses "next" on the guide dialog shown last in the activity. */
    private static void next(Activity activity) {
        // Acts on the last added guide; if none is showing, guide() returns null and this throws.
        guide(activity).getView().findViewById(R.id.btn_next).performClick();
        // Gives posted work time to run after the click, such as the next guide appearing or the
        // activity finishing.
        idleFor(100);
    }

    private static GuideDialogFragment guide(Activity activity) {
        // Keeps the last added GuideDialogFragment found, or null, which lets a caller wait for a
        // guide to appear.
        GuideDialogFragment last = null;
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (f instanceof GuideDialogFragment && f.isAdded()) {
                last = (GuideDialogFragment) f;
            }
        }
        return last;
    }

    @Test
    public void signingInFromTheAccountMenuAddsTheDailyPointsOnce() throws Exception {
        loginAsSeedMember();
        MainActivity main = launchMain();
        tab(main, 2);
        ((GridView) main.findViewById(R.id.account_grid)).performItemClick(null, 2, 2);
        Intent intent = shadowOf(main).getNextStartedActivity();
        SignActivity first = sign(intent);
        waitUntil(() -> "160".equals(first.totalScoreText.getText().toString()) && first.products.size() == 4);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertEquals("签到成功，10牛积分已到账", ((SignDialog) shown).content.getText().toString());
        assertEquals("今日签到+10积分", first.todayScoreText.getText().toString());
        assertEquals(160, config().getTotalScore());

        // A second launch with the same intent sends user_sign again, but the same dialog stays
        // the latest and the total stays 160 in the UI and the backend, so the 10 points count
        // once.
        SignActivity second = sign(intent);
        waitUntil(() -> backend.calls("/api/score/user_sign") == 2);
        idleFor(300);
        assertSame(shown, ShadowDialog.getLatestDialog());
        assertEquals("160", second.totalScoreText.getText().toString());
        assertEquals(160, member().get("scores").getAsInt());
    }

    @Test
    public void scoreGuidesLeadFromTheAccountTabThroughAnExchangeToTheCouponGuide() throws Exception {
        loginAsSeedMember();
        // getBoolean is given the opposite of the expected value as its default in the later
        // checks, so a key that was never written fails them.
        config().saveBoolean("guide_score_enable", true);
        MainActivity main = launchMain();
        tab(main, 2);
        // The tour goes to tab 3 and back to tab 2 before the first guide is pressed.
        tab(main, 3);
        tab(main, 2);
        next(main);
        SignActivity list = sign(shadowOf(main).getNextStartedActivity());
        waitUntil(() -> guide(list) != null);
        next(list);
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals("CP1", detail.couponProduct.getId());
        // Two presses on the detail guide finish the chain: the activity closes, the score guide
        // turns off and the coupon guide turns on.
        next(detail);
        next(detail);
        assertTrue(detail.isFinishing());
        assertFalse(config().getBoolean("guide_score_enable", true));
        assertTrue(config().getBoolean("guide_coupon_enable", false));
    }

    @Test
    public void theExchangeListOpensFromMyCouponsWithoutSigningIn() throws Exception {
        loginAsSeedMember();
        AccountCouponActivity coupons = Robolectric.buildActivity(AccountCouponActivity.class).setup().get();
        // The right-hand title button on My Coupons opens the exchange list; zero user_sign calls
        // proves that this path skips sign-in.
        coupons.findViewById(R.id.right).performClick();
        SignActivity list = sign(shadowOf(coupons).getNextStartedActivity());
        waitUntil(() -> list.products.size() == 4);
        assertEquals("兑换", ((TextView) list.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, list.findViewById(R.id.account_integral_sign_relativeLayout).getVisibility());
        assertEquals(0, backend.calls("/api/score/user_sign"));
    }

    @Test
    public void exchangingTakesThePointsAndAddsTheCoupon() throws Exception {
        loginAsSeedMember();
        config().setTotalScore(150);
        CouponDetailActivity detail = detail(0);
        // One tap on add gives a quantity of 1, so the exchange costs one coupon's price.
        detail.findViewById(R.id.icon_add).performClick();
        assertEquals(1, detail.quantity);
        detail.findViewById(R.id.integral_coupon_change).performClick();
        assertEquals("确定使用100牛积分兑换1张蓝色加息券吗？", detail.useDialog.content.getText().toString());
        detail.useDialog.sure.performClick();
        waitUntil(() -> detail.successDialog != null);
        // 150 − 100 leaves 50 points on the server and in the local config, and the member's
        // ticket count becomes 3.
        assertEquals(50, member().get("scores").getAsInt());
        assertEquals(3, member().get("tickets").getAsInt());
        assertEquals(50, config().getTotalScore());
        detail.successDialog.sure.performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(AccountCouponActivity.class.getName(), next.getComponent().getClassName());
        // assertEquals on the flags requires CLEAR_TOP alone, not just CLEAR_TOP among other
        // flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    @Test
    public void tooFewPointsOrAnEventOnlyCouponCannotBeExchanged() throws Exception {
        loginAsSeedMember();
        config().setTotalScore(150);
        // Product 2 costs more than the 150 local points, so its button is disabled and shows the
        // shortage text.
        Button change = detail(2).findViewById(R.id.integral_coupon_change);
        assertEquals("积分不足", change.getText().toString());
        assertFalse(change.isEnabled());

        CouponDetailActivity eventOnly = detail(3);
        assertEquals(View.GONE, eventOnly.findViewById(R.id.layout_bottom).getVisibility());
        // The event-only product hides its bottom bar, and a click on its exchange button opens no
        // confirm dialog.
        eventOnly.findViewById(R.id.integral_coupon_change).performClick();
        assertNull(eventOnly.useDialog);
    }

    @Test
    public void pointsSpentMeanwhileAnswerStatus3() throws Exception {
        loginAsSeedMember();
        // The local total of 150 keeps the button enabled, while the server balance is cut to 50
        // after the screen loads; the server refuses, a shortage toast shows, and no success
        // dialog opens.
        config().setTotalScore(150);
        CouponDetailActivity detail = detail(0);
        member().addProperty("scores", 50);
        detail.findViewById(R.id.integral_coupon_change).performClick();
        detail.useDialog.sure.performClick();
        waitUntil(() -> "积分不足".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(detail.successDialog);
        assertEquals(50, member().get("scores").getAsInt());
    }
}
