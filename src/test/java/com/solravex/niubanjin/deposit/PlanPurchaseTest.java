/*
 * Checks the plan detail's amount ruler and limits, paying for a plan from the balance with the
 * trade password, the short-balance dialog, and paging of a plan's purchase and deposit records.
 * planInfo() reaches the detail of the first plan through the deposit tab of the main screen.
 * pay() builds a plan P30 by hand, opens PayActivity with it and switches the pay method to the
 * second account. Backend state keyed by P30 is edited before a screen loads and read after a
 * payment; asynchronous results are awaited with waitUntil.
 */
package com.solravex.niubanjin.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.DepositFragment;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.pay.PaySuccessActivity;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.AppHelper;
import com.solravex.niubanjin.wallet.BindingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The plan detail, paying for a plan, the plan's purchase records. */
public class PlanPurchaseTest extends AppTestSupport {

    /**
     * Consumes the next started intent, checks its target class and sets up that activity with the
     * app's own intent.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Returns the newest toast 100 ms after the click, which may be an older toast if the click
     * raised none.
     */
    static String toastAfter(View button) {
        button.performClick();
        idleFor(100);
        return ShadowToast.getTextOfLatestToast();
    }

    static String member(String key) {
        return backend.state().getAsJsonObject("member").get(key).getAsString();
    }

    /** The plan detail of the first plan, opened from the deposit tab as the logged-in member. */
    static PlanInfoActivity planInfo() throws Exception {
        // The deposit tab is index 1 of the main screen; its list is expected to hold two plans.
        loginAsSeedMember();
        MainActivity main = launchMain();
        DepositFragment d = (DepositFragment) tab(main, 1);
        RecyclerView list = d.getView().findViewById(R.id.recyclerview);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView has no child views until it is measured and laid out. The 480×800 layout
        // gives item 0 a view to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        return open(main, PlanInfoActivity.class);
    }

    static PayActivity pay(String amount) throws Exception {
        loginAsSeedMember();
        Plan plan = new Plan();
        // Id P30 matches the backend's planBuyers key, which the tests below add rows to.
        plan.setId("P30");
        plan.setTitle("牛定存30天");
        plan.setBaseRate("6.5");
        plan.setFloatRate("0.5");
        plan.setLength(30);
        plan.setAmount(amount);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("plan", plan);
        PayActivity p = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // Waits for the two pay accounts to load with the first one preselected.
        waitUntil(() -> p.accounts.size() == 2 && p.selectedIndex == 0);
        // Opens the pay-method dialog and picks the second row. The tests below treat
        // selectedIndex 1 as paying from the balance.
        p.findViewById(R.id.option_1).performClick();
        idleFor(100);
        RecyclerView list = p.payMethodDialog.getView().findViewById(R.id.pay_method_dialog_list);
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(1).findViewById(R.id.account_pay_layout).performClick();
        assertEquals(1, p.selectedIndex);
        return p;
    }

    @Test
    public void planDetailKeepsRulerAndInputInStepAndChecksTheLimits() throws Exception {
        PlanInfoActivity p = planInfo();
        // The rate shows as base plus float rate.
        assertEquals("6.5%+0.5%", ((TextView) p.findViewById(R.id.plan_info_rate)).getText().toString());
        // Moving the ruler to 10000 fills the input. The profit 57.53 is what 10000 × (6.5% +
        // 0.5%) × 30 / 365 gives, rounded to cents.
        p.scaleView.setValue(10000);
        assertEquals("10000", p.amountInput.getValue());
        assertEquals("57.53元", p.profitText.getText().toString());

        p.amountInput.setText("300000");
        // 300000 is above the 250000 maximum and 0 below the 100 minimum; each is refused by its
        // toast.
        assertEquals(p.getString(R.string.plan_max_amount, AppHelper.formatInteger(250000f)), toastAfter(p.findViewById(R.id.btn_ok)));
        p.amountInput.setText("0");
        assertEquals(p.getString(R.string.plan_min_amount, "100"), toastAfter(p.findViewById(R.id.btn_ok)));
        p.amountInput.setText("1000");
        // The agreement starts checked: this click unchecks it and commit is refused, and the next
        // click below checks it again.
        p.findViewById(R.id.btn_agreement).performClick();
        assertEquals(p.getString(R.string.plan_agreement), toastAfter(p.findViewById(R.id.btn_ok)));

        p.findViewById(R.id.btn_agreement).performClick();
        p.findViewById(R.id.btn_ok).performClick();
        PayActivity pay = open(p, PayActivity.class);
        // The typed amount travels to the pay screen inside the plan.
        assertEquals("1000", pay.plan.getAmount());

        // Without a bound card, commit opens BindingActivity instead and finishes the plan screen.
        config().setCardBinding(false);
        p.findViewById(R.id.btn_ok).performClick();
        assertEquals(BindingActivity.class.getName(), shadowOf(p).getNextStartedActivity().getComponent().getClassName());
        assertTrue(p.isFinishing());
    }

    @Test
    public void paysAPlanFromTheBalanceWithTheTradePassword() throws Exception {
        PayActivity p = pay("300");
        p.findViewById(R.id.btn_ok).performClick();
        // The "local" tag marks the password dialog, and the balance order already exists by the
        // time it shows.
        waitUntil(() -> p.getFragmentManager().findFragmentByTag("local") != null);
        JsonObject order = backend.state().getAsJsonObject("balanceOrders").entrySet().iterator().next().getValue().getAsJsonObject();
        assertEquals("300.00", order.get("amount").getAsString());
        PasswordDialogFragment dialog = (PasswordDialogFragment) p.getFragmentManager().findFragmentByTag("local");
        dialog.passwordInput.setText("123456");
        // A balance of 500.00 minus 300 leaves 200.00, and the purchase adds one buyer row under
        // P30.
        waitUntil(() -> "200.00".equals(member("balanceUsableAssets")));
        assertEquals(4, backend.state().getAsJsonObject("planBuyers").getAsJsonArray("P30").size());
        waitUntil(() -> {
            // peek leaves the intent in place, so polling does not consume it.
            Intent next = shadowOf(p).peekNextStartedActivity();
            return next != null && PaySuccessActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aShortBalanceShowsTheShortfall() throws Exception {
        PayActivity p = pay("1000");
        // A 1000 purchase against a 500.00 balance opens the "bank" dialog with a 500.00元
        // shortfall and creates no balance order.
        p.findViewById(R.id.btn_ok).performClick();
        idleFor(100);
        InsufficientBalanceDialog dialog = (InsufficientBalanceDialog) p.getFragmentManager().findFragmentByTag("bank");
        assertEquals("500.00元", ((TextView) dialog.getView().findViewById(R.id.insufficient_shortfall)).getText().toString());
        assertEquals(0, backend.state().getAsJsonObject("balanceOrders").size());
    }

    @Test
    public void purchaseRecordsOfThePlanPageToTheLast() throws Exception {
        // 3 seeded buyers plus 10 copies make 13: a first page of 10, then 3 more, after which
        // hasMore turns false.
        JsonArray buyers = backend.state().getAsJsonObject("planBuyers").getAsJsonArray("P30");
        for (int i = 0; i < 10; i++) {
            buyers.add(buyers.get(0).deepCopy());
        }
        PlanInfoActivity info = planInfo();
        info.findViewById(R.id.icon_4_layout).performClick();
        RansomRecordActivity r = open(info, RansomRecordActivity.class);
        waitUntil(() -> r.records.size() == 10);
        assertTrue(r.hasMore);
        // Buyer titles show a masked mobile number.
        assertEquals("138****1234", r.records.get(0).getTitle());
        new RecordLoadMoreListener(r).onLoadMore();
        waitUntil(() -> r.records.size() == 13);
        assertFalse(r.hasMore);
    }

    @Test
    public void aFailedPageOfPurchaseRecordsIsAskedForAgain() throws Exception {
        JsonArray buyers = backend.state().getAsJsonObject("planBuyers").getAsJsonArray("P30");
        // 3 + 7 rows make exactly one full page of 10, so page 2 is what must be asked for again
        // after each failure.
        for (int i = 0; i < 7; i++) {
            buyers.add(buyers.get(0));
        }
        // The "uid" extra names the plan whose buyers are listed.
        RansomRecordActivity r = Robolectric.buildActivity(RansomRecordActivity.class, new Intent().putExtra("uid", "P30")).setup().get();
        waitUntil(() -> r.records.size() == 10);
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/prod/deposit/member_list", "pageNum",
                () -> scrollToLast(r.recyclerView)).toString());
    }

    @Test
    public void depositRecordsAskAgainForAFailedOrSkippedPage() throws Exception {
        JsonArray buyers = backend.state().getAsJsonObject("planBuyers").getAsJsonArray("P30");
        // Adding 50 rows gives a first page of 50 items with more left. A refresh followed at once
        // by a load-more must leave no request pending.
        for (int i = 0; i < 50; i++) {
            buyers.add(buyers.get(0));
        }
        DepositRecordActivity d = Robolectric.buildActivity(DepositRecordActivity.class, new Intent().putExtra("uid", "P30")).setup().get();
        waitUntil(() -> d.items.size() == 50);
        new DepositRefreshListener(d).onRefresh();
        new DepositPollTicker(d).onLoadMore();
        waitUntil(() -> !d.requesting);
        // Under injected failures, each poll must ask for page 1 again.
        assertEquals("[1, 1, 1]", pagesAskedThroughFailures("/api/prod/deposit/member_list", "pageNum",
                () -> new DepositPollTicker(d).onLoadMore()).toString());
    }
}
