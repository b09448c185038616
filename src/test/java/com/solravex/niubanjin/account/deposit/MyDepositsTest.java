/*
 * Tests of the member's deposit screens: AccountDepositActivity with its totals and tabs, the
 * detail of one holding, and the screens that detail opens. Those are protocols, conventions,
 * asset detail and redemption, plus the income and redemption-record lists. The static helpers are
 * also imported by RansomAdvanceTest. They build activities from intents, check which screen was
 * started next, wait for list sizes and read holdings from the stub backend's state.
 */
package com.solravex.niubanjin.account.deposit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.AccountFragment;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.deposit.mydeposit.AccountDepositActivity;
import com.solravex.niubanjin.bean.BuyDepositBean;
import com.solravex.niubanjin.bean.RansomRecordBean;
import com.solravex.niubanjin.testing.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyDepositsTest extends AppTestSupport {

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Builds the activity through create, start and resume with the given intent, which may be
     * null.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The next activity the screen started, checked against the expected class. */
    static Intent next(Activity a, Class<?> expected) {
        // Pops the next started intent, so each call consumes one. It fails with both class names
        // when they differ.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Lays the list out and taps one row. */
    static void tapRow(RecyclerView list, int position) {
        // Measuring and laying out at 480 by 2000 pixels gives the visible rows view holders.
        // Without a layout, findViewHolderForAdapterPosition can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static RecyclerView list(Activity a, int id, int rows) {
        RecyclerView list = a.findViewById(id);
        // Returns only once the adapter holds exactly the given number of rows.
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
        return list;
    }

    static BuyDepositBean holding(String id) {
        // Finds the holding by id in the stub's depositHoldings and converts it with Gson into the
        // bean the detail screen expects. An unknown id fails the test with that id as the
        // message.
        for (JsonElement e : backend.state().getAsJsonArray("depositHoldings")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return new Gson().fromJson(e, BuyDepositBean.class);
            }
        }
        throw new AssertionError(id);
    }

    static Intent detailIntent(String holdingId) {
        Intent i = new Intent().putExtra("buyDepositBean", holding(holdingId));
        // Only H3 is treated as white gold, so only its intent gets the isWhiteGold extra.
        return holdingId.equals("H3") ? i.putExtra("isWhiteGold", true) : i;
    }

    @Test
    public void myDepositsFromAccountMenuShowTotalsTabsAndOpenDetail() throws Exception {
        loginAsSeedMember();
        backend.state().getAsJsonObject("member").addProperty("depositTotalAssets", "9000.00");
        JsonArray held = backend.state().getAsJsonArray("depositHoldings");
        // Eight copies of the first holding, each with its own id, make the All tab longer than
        // one page. It shows 10 rows first and 12 after the next page.
        for (int i = 0; i < 8; i++) {
            JsonObject copy = held.get(0).getAsJsonObject().deepCopy();
            copy.addProperty("id", "X" + i);
            held.add(copy);
        }
        MainActivity main = launchMain();
        GridView grid = ((AccountFragment) tab(main, 2)).getView().findViewById(R.id.account_grid);
        // Grid position 1 is the deposits entry, as the check on the next line confirms.
        grid.performItemClick(null, 1, 1);
        AccountDepositActivity act = start(AccountDepositActivity.class, next(main, AccountDepositActivity.class));
        // the stored figures first, then the reloaded ones through the RefreshListener
        waitUntil(() -> "9,000.00".equals(text(act, R.id.account_deposit_total)));
        assertEquals("300.00", text(act, R.id.account_deposit_income));

        ViewPager pager = act.findViewById(R.id.pager);
        Fragment all = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        RecyclerView rows = all.getView().findViewById(R.id.account_deposit_main_fragment_recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        tapRow(rows, 2);
        // The count rising from 10 to 12 after the tap shows that the second page has loaded.
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        Intent detail = next(act, DepositDetailActivity.class);
        // Row 2 is a white-gold holding of product W180, so the detail intent carries isWhiteGold
        // true.
        assertTrue(detail.getBooleanExtra("isWhiteGold", false));
        assertEquals("W180", ((BuyDepositBean) detail.getSerializableExtra("buyDepositBean")).getProdId());

        ((ViewGroup) act.findViewById(R.id.pagerindicator)).getChildAt(3).performClick();
        Fragment finished = ((FragmentPagerAdapter) pager.getAdapter()).getItem(3);
        // Child 3 of the indicator is the finished tab. Its fragment has a view only after the
        // pager creates it, hence the null check inside the wait.
        waitUntil(() -> finished.getView() != null && ((RecyclerView) finished.getView()
                .findViewById(R.id.account_deposit_main_fragment_recyclerview)).getAdapter().getItemCount() == 1);

        // the next visit shows the stored first page, here with no reply to replace it
        backend.route("/api/prod/deposit/member_buy_list", (f, b) -> {
            throw new stub.backend.Fail(3, "系统繁忙，请稍后再试");
        });
        AccountDepositActivity again = start(AccountDepositActivity.class, null);
        Fragment stored = ((FragmentPagerAdapter) ((ViewPager) again.findViewById(R.id.pager)).getAdapter()).getItem(0);
        // Every later list call fails, so the ten rows can only come from the first page stored by
        // the earlier visit.
        assertEquals(10, ((RecyclerView) stored.getView().findViewById(R.id.account_deposit_main_fragment_recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void aFailedPageOfDepositsIsAskedForAgain() throws Exception {
        loginAsSeedMember();
        JsonArray held = backend.state().getAsJsonArray("depositHoldings");
        for (int i = 0; i < 8; i++) {
            // Adds the same element eight times, so the list runs past one page of 10 and paging
            // can be tested.
            held.add(held.get(0));
        }
        AccountDepositActivity act = start(AccountDepositActivity.class, null);
        Fragment all = ((FragmentPagerAdapter) ((ViewPager) act.findViewById(R.id.pager)).getAdapter()).getItem(0);
        RecyclerView rows = all.getView().findViewById(R.id.account_deposit_main_fragment_recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        // Same check as for coupons, on the pageNum parameter: three equal values mean the failed
        // page is asked for again.
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/prod/deposit/member_buy_list", "pageNum",
                () -> scrollToLast(rows)).toString());
    }

    @Test
    public void depositDetailOpensProtocolsConventionsAssetDetailAndRedemption() throws Exception {
        loginAsSeedMember();
        // H2 is opened without isWhiteGold, as an ordinary deposit.
        DepositDetailActivity detail = start(DepositDetailActivity.class, detailIntent("H2"));
        assertEquals("计息中", text(detail, R.id.account_deposit_detail_status));
        assertEquals("5,000.00元", text(detail, R.id.account_deposit_detail_money));

        detail.findViewById(R.id.account_deposit_detail_agreement_relativeLayout).performClick();
        DepositProtocolActivity protocols = start(DepositProtocolActivity.class, next(detail, DepositProtocolActivity.class));
        tapRow(list(protocols, R.id.account_ransom_record_recyclerview, 1), 0);
        // The single protocol row opens its document in the web screen, with the holding's
        // protocol number and product id in the URL.
        assertTrue(next(protocols, MoreWebViewActivity.class).getStringExtra("url").contains("agreement_a.app.html?protocolNumber=XY20261101H2&prodId=P90"));

        detail.findViewById(R.id.account_deposit_detail_arrange_relativeLayout).performClick();
        DepositConventionActivity conventions = start(DepositConventionActivity.class, next(detail, DepositConventionActivity.class));
        tapRow(list(conventions, R.id.account_ransom_record_recyclerview, 1), 0);
        // The convention row does the same, with the convention id ending the URL.
        assertTrue(next(conventions, MoreWebViewActivity.class).getStringExtra("url").endsWith("conventionId=CH2"));

        // The title bar's right button opens the asset detail, which must list two rows.
        detail.findViewById(R.id.right).performClick();
        RansomAdvanceAssetDetailActivity assets = start(RansomAdvanceAssetDetailActivity.class,
                next(detail, RansomAdvanceAssetDetailActivity.class));
        list(assets, R.id.account_deposit_asset_detail_recyclerview, 2);

        detail.findViewById(R.id.account_deposit_detail_called_away).performClick();
        // The redemption button passes the same holding on; its product is P90.
        assertEquals("P90", ((BuyDepositBean) next(detail, RansomAdvanceActivity.class)
                .getSerializableExtra("buyDepositBean")).getProdId());
    }

    @Test
    public void incomeListAndRedemptionRecordsFromMyDeposits() throws Exception {
        loginAsSeedMember();
        // An empty intent is enough to open the list screen so its header rows can be tapped.
        AccountDepositActivity act = start(AccountDepositActivity.class, new Intent());
        act.findViewById(R.id.account_deposit_income_disable_relativeLayout).performClick();
        DepositIncomeActivity income = start(DepositIncomeActivity.class, next(act, DepositIncomeActivity.class));
        list(income, R.id.account_ransom_record_recyclerview, 2);
        assertEquals("300.00", text(income, R.id.account_deposit_income_total));

        act.findViewById(R.id.account_deposit_back_disable_relativeLayout).performClick();
        RansomRecordActivity records = start(RansomRecordActivity.class, next(act, RansomRecordActivity.class));
        tapRow(list(records, R.id.account_ransom_record_recyclerview, 1), 0);
        Intent shown = next(records, RansomRecordDetailActivity.class);
        // The whole record bean travels in the intent, and the detail screen shows its arrival
        // date and status from it.
        assertEquals("4000.00", ((RansomRecordBean) shown.getSerializableExtra("ransomRecordBean")).getRedeemAmount());
        RansomRecordDetailActivity one = start(RansomRecordDetailActivity.class, shown);
        assertEquals("2026-11-27", text(one, R.id.account_deposit_ransom_detail_get_time));
        assertEquals("已到账", text(one, R.id.account_deposit_ransom_detail_status));
    }
}
