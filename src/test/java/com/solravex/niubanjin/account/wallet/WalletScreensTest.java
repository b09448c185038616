/*
 * Checks the wallet's display screens against the stub backend. It covers the wallet summary and
 * where each row leads, the refusal to redeem with nothing usable, the income bar list, the profit
 * and asset pie charts, the protocol list, the product detail tabs, redeem records and retrying
 * failed pages. The static helpers at the top are shared with WalletMoneyTest: open() checks and
 * builds the next started screen, wallet() returns the wallet stored under key 10001, and
 * addRecords() pads its record arrays. The paging tests pad those arrays so a first page is
 * exactly full, then scroll and count backend calls to see when loading stops.
 */
package com.solravex.niubanjin.account.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.a.o;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.AccountFragment;
import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.coupon.CouponStatusActivity;
import com.solravex.niubanjin.account.deposit.mydeposit.AccountDepositActivity;
import com.solravex.niubanjin.account.wallet.WalletDetail.WalletDetailActivity;
import com.solravex.niubanjin.account.wallet.WalletDetail.WalletRecordActivity;
import com.solravex.niubanjin.account.wallet.ransom.RansomRecordActivity;
import com.solravex.niubanjin.account.wallet.ransom.RansomRecordDetailActivity;
import com.solravex.niubanjin.account.wallet.withdraw.BalanceDetailActivity;
import com.solravex.niubanjin.account.wallet.withdraw.WithdrawActivity;
import com.solravex.niubanjin.account.wallet.withdraw.WithdrawRecordActivity;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.widget.DrawView;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The wallet's figures, charts and records. */
public class WalletScreensTest extends AppTestSupport {

    /**
     * Consumes the next started intent, fails unless it targets cls, then builds and sets up that
     * screen from the intent so its extras reach it.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /**
     * Consumes the next started intent and returns only its target class name.
     */
    static String next(Activity from) {
        return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static JsonObject wallet() {
        return backend.state().getAsJsonObject("wallets").getAsJsonObject("10001");
    }

    /**
     * Appends n deep copies of row to the wallet array named by key, so each added row is its own
     * object and later edits to row do not reach it.
     */
    static void addRecords(String key, JsonObject row, int n) {
        for (int i = 0; i < n; i++) {
            wallet().getAsJsonArray(key).add(row.deepCopy());
        }
    }

    private static MyWalletActivity myWallet() {
        return Robolectric.buildActivity(MyWalletActivity.class).setup().get();
    }

    /**
     * Account is tab 2. Clicking a grid cell starts that cell's screen from main, which callers
     * then read back with open().
     */
    private static AccountFragment accountMenu(MainActivity main, int position) {
        AccountFragment account = (AccountFragment) tab(main, 2);
        ((GridView) account.getView().findViewById(R.id.account_grid)).performItemClick(null, position, position);
        return account;
    }

    @Test
    public void myWalletShowsFiguresFollowsRefreshAndOpensEachRow() throws Exception {
        loginAsSeedMember();
        MainActivity main = launchMain();
        accountMenu(main, 0);
        MyWalletActivity w = open(main, MyWalletActivity.class);
        assertEquals("5,000.00", text(w, R.id.account_wallet_total));
        assertEquals("8.00%+0.50%", text(w, R.id.account_wallet_year_income));
        assertEquals("200.00", text(w, R.id.account_wallet_redeem));
        // Waits for the introduction text and for a second assets call. The same text is also
        // cached in the config, which the next line checks.
        waitUntil(() -> text(w, R.id.account_wallet_introduce_disable_content).contains("随存随取")
                && backend.calls("/api/v2/member/assets") >= 2);
        assertTrue(config().getCwd().contains("随存随取"));
        idleFor(300);

        // Raising the served usable amount from 4800.00 to 5800.00 and triggering main's refresh
        // moves the shown total by the same 1000, from 5,000.00 to 6,000.00.
        backend.state().getAsJsonObject("member").addProperty("walletUsableAssets", "5800.00");
        main.refreshNoticeIfLoggedIn();
        waitUntil(() -> text(w, R.id.account_wallet_total).equals("6,000.00"));

        // rows and screens are parallel arrays: entry i of rows is tapped and must start entry i
        // of screens, so both must keep the same length and order.
        int[] rows = {R.id.account_wallet_total_layout, R.id.account_wallet_year_income_layout,
                R.id.account_wallet_profit_layout, R.id.account_wallet_redeem_disable_relativeLayout,
                R.id.account_wallet_agree_layout, R.id.account_wallet_redeem_rule_layout,
                R.id.account_wallet_interest_way_layout, R.id.btn_in, R.id.btn_out};
        Class<?>[] screens = {WalletRecordActivity.class, CouponStatusActivity.class, AddUpIncomeActivity.class,
                RansomRecordActivity.class, WalletProtocolActivity.class, MoreWebViewActivity.class,
                MoreWebViewActivity.class, DepositActivity.class, WalletRansomActivity.class};
        for (int i = 0; i < rows.length; i++) {
            w.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), next(w));
        }
    }

    @Test
    public void redeemIsRefusedWithNothingUsable() throws Exception {
        loginAsSeedMember();
        // The cached config value and the served one are both zero, so no refresh can bring back a
        // usable amount before the tap.
        config().setWalletUsableAssets("0.00");
        backend.state().getAsJsonObject("member").addProperty("walletUsableAssets", "0.00");
        MyWalletActivity w = myWallet();
        WalletMoneyTest.assertToast("牛钱包可用余额不足，无法赎回", () -> w.findViewById(R.id.btn_out).performClick());
        assertEquals(null, shadowOf(w).getNextStartedActivity());
    }

    @Test
    public void incomeHistoryScalesBarsToTheLargestThenShowsCacheAndEmptyView() throws Exception {
        loginAsSeedMember();
        MyWalletActivity w = myWallet();
        w.findViewById(R.id.account_wallet_profit_layout).performClick();
        AddUpIncomeActivity income = open(w, AddUpIncomeActivity.class);
        // The total income is 120.50 and the list holds three days.
        assertEquals("120.50", text(income, R.id.account_add_up_income));
        ListView list = income.findViewById(R.id.account_add_up_income_listview);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        TextView date = first.findViewById(R.id.account_add_up_income_item_date);
        assertEquals("12-15", date.getText().toString());
        // The first day is coloured income_red, and its bar is 0.9 wide, the widest. Bars scale
        // against the largest value times 10/9. For example, 1.32 / (1.32 × 10 / 9) = 0.9, and the
        // third bar is 1.28 / 1.4667 ≈ 0.873.
        assertEquals(income.getResources().getColor(R.color.income_red), ((ColorDrawable) date.getBackground()).getColor());
        assertEquals(0.9f, ((DrawView) first.findViewById(R.id.account_add_up_income_item_drawview)).getScaleWidth(), 0.001f);
        DrawView third = list.getAdapter().getView(2, null, list).findViewById(R.id.account_add_up_income_item_drawview);
        assertEquals(0, third.getColorType());
        assertEquals(1.28f / (1.32f * 10 / 9), third.getScaleWidth(), 0.001f);

        // Dropping every type-3 detail from the served wallet leaves no income rows for the next
        // screen.
        JsonArray all = wallet().getAsJsonArray("details");
        JsonArray kept = new JsonArray();
        for (com.google.gson.JsonElement e : all) {
            if (e.getAsJsonObject().get("type").getAsInt() != 3) {
                kept.add(e);
            }
        }
        wallet().add("details", kept);
        // Only create() runs first, and the list already holds the three cached rows before any
        // request. Start and resume then load the empty reply: the count falls to 0, and the box's
        // first child is no longer the list.
        org.robolectric.android.controller.ActivityController<AddUpIncomeActivity> c =
                Robolectric.buildActivity(AddUpIncomeActivity.class).create();
        AddUpIncomeActivity again = c.get();
        ListView cached = again.findViewById(R.id.account_add_up_income_listview);
        assertEquals(3, cached.getAdapter().getCount());
        c.start().resume().visible();
        waitUntil(() -> cached.getAdapter().getCount() == 0);
        LinearLayout box = again.findViewById(R.id.account_add_up_income_listview_linearLayout);
        assertNotSame(cached, box.getChildAt(0));

        // Restoring the original details brings three rows back and returns the list as the box's
        // first child.
        wallet().add("details", all);
        AddUpIncomeActivity withRows = Robolectric.buildActivity(AddUpIncomeActivity.class).setup().get();
        ListView rows = withRows.findViewById(R.id.account_add_up_income_listview);
        waitUntil(() -> rows.getAdapter().getCount() == 3);
        assertSame(rows, ((LinearLayout) withRows.findViewById(R.id.account_add_up_income_listview_linearLayout)).getChildAt(0));
    }

    @Test
    public void profitPieShowsTheSharesOrAGreyFillerWhenAllAreZero() throws Exception {
        loginAsSeedMember();
        ProfitDetailActivity p = Robolectric.buildActivity(ProfitDetailActivity.class).setup().get();
        // The total is the sum of the slices, which hold amounts in hundredths: 12050 + 30000 +
        // 2000 = 44050, shown as 440.50. Slot 3 stays 0 while any profit is non-zero.
        assertEquals("440.50", text(p, R.id.totalProfitAmount));
        o set = ((PieChart) p.findViewById(R.id.chart1)).getData().dataSet();
        assertEquals(12050f, set.value(0), 0f);
        assertEquals(30000f, set.value(1), 0f);
        assertEquals(2000f, set.value(2), 0f);
        assertEquals(0f, set.value(3), 0f);

        // With all three profits at zero, slot 3 becomes 1 in the grey 0xffe5e5e5, so the pie
        // shows a grey filler.
        config().setWalletTotalProfit("0.00");
        config().setDepositTotalProfit("0.00");
        config().setOtherProfit("0.00");
        p = Robolectric.buildActivity(ProfitDetailActivity.class).setup().get();
        set = ((PieChart) p.findViewById(R.id.chart1)).getData().dataSet();
        assertEquals(1f, set.value(3), 0f);
        assertEquals(0xffe5e5e5, set.color(3));
    }

    @Test
    public void assetRingShowsWalletDepositAndBalanceAndOpensEachPart() throws Exception {
        loginAsSeedMember();
        MainActivity main = launchMain();
        accountMenu(main, 3);
        AssetDetailActivity a = open(main, AssetDetailActivity.class);
        // Ring values are the shown amounts in hundredths: 5,000.00 becomes 500000, and 10,082.19
        // becomes 1008219.
        assertEquals("5,000.00", text(a, R.id.walletTotalAmount));
        assertEquals("10,082.19", text(a, R.id.depositTotalAmount));
        o set = ((PieChart) a.findViewById(R.id.chart1)).getData().dataSet();
        assertEquals(500000f, set.value(0), 0f);
        assertEquals(1008219f, set.value(1), 0f);
        assertEquals(50000f, set.value(2), 0f);

        // Parts and screens pair by index as above. After all six taps, the asset screen is
        // finishing.
        int[] parts = {R.id.wallet_layout, R.id.deposit_layout, R.id.layout_withdraw_detail,
                R.id.layout_total_ammount, R.id.layout_usable_amount, R.id.btn_withdraw};
        Class<?>[] screens = {MyWalletActivity.class, AccountDepositActivity.class, WithdrawRecordActivity.class,
                BalanceDetailActivity.class, BalanceDetailActivity.class, WithdrawActivity.class};
        for (int i = 0; i < parts.length; i++) {
            a.findViewById(parts[i]).performClick();
            assertEquals(screens[i].getName(), next(a));
        }
        assertTrue(a.isFinishing());
    }

    @Test
    public void protocolsListRefreshAndOpenTheirAgreement() throws Exception {
        loginAsSeedMember();
        MyWalletActivity w = myWallet();
        w.findViewById(R.id.account_wallet_agree_layout).performClick();
        WalletProtocolActivity p = open(w, WalletProtocolActivity.class);
        RecyclerView rows = p.findViewById(R.id.account_ransom_record_recyclerview);
        waitUntil(() -> rows.getChildCount() == 2);
        // The first protocol row shows its amount with the yuan suffix. It opens the web page with
        // product 101 and its protocol number in the url.
        assertEquals("3200.00元", ((TextView) rows.getChildAt(0).findViewById(R.id.wallet_protocol_income_money)).getText().toString());
        rows.getChildAt(0).performClick();
        Intent page = shadowOf(p).getNextStartedActivity();
        assertEquals(MoreWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("&prodId=101&protocolNumber=NQB10110001"));

        // Calling the refresh listener directly must make exactly one more list call and end the
        // refreshing state.
        int calls = backend.calls("/api/protocol/get_protocol_list");
        p.refreshListener.onRefresh();
        waitUntil(() -> backend.calls("/api/protocol/get_protocol_list") == calls + 1 && !p.refreshLayout.isRefreshing());
    }

    @Test
    public void productsLeadToTheirDetailTabsWithPagingAndRedeemRows() throws Exception {
        loginAsSeedMember();
        // Adds 24 copies of a type-1 row for product 101. Together with the seeded data, these
        // give the product's first tab 25 rows: a page of 20, then 5.
        JsonObject in = new JsonObject();
        in.addProperty("type", 1);
        in.addProperty("prodId", 101);
        in.addProperty("reason", "转入");
        in.addProperty("amount", "+10.00");
        in.addProperty("date", "2026-12-02 10:00:00");
        addRecords("details", in, 24);
        MyWalletActivity w = myWallet();
        w.findViewById(R.id.account_wallet_total_layout).performClick();
        WalletRecordActivity products = open(w, WalletRecordActivity.class);
        ListView list = products.findViewById(R.id.account_wallet_record_listview);
        waitUntil(() -> list.getAdapter().getCount() == 2);
        // The all-products row opens the detail screen without a prodId extra, while a product row
        // opens it for that product.
        products.findViewById(R.id.account_wallet_detail_total_disable_relativeLayout).performClick();
        Intent all = shadowOf(products).getNextStartedActivity();
        assertEquals(WalletDetailActivity.class.getName(), all.getComponent().getClassName());
        assertTrue(!all.hasExtra("prodId"));
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        WalletDetailActivity detail = open(products, WalletDetailActivity.class);
        assertEquals("3,000.00", text(detail, R.id.account_wallet_detail_total));

        ViewPager pager = detail.findViewById(R.id.pager);
        // The first page loads 20, and scrolling to row 19 fetches the second. Scrolling to row 24
        // and idling asks for nothing more, because the short second page ends the paging, so
        // calls stay at 2.
        waitUntil(() -> rows(pager, false) != null && rows(pager, false).getAdapter().getItemCount() == 20);
        RecyclerView deposits = rows(pager, false);
        deposits.scrollToPosition(19);
        waitUntil(() -> deposits.getAdapter().getItemCount() == 25);
        deposits.scrollToPosition(24);
        idleFor(300);
        assertEquals(2, backend.calls("/api/v2/wallet/detail/list/product"));

        // The redeem tab lays out later. It has one row for this product, and that row opens a
        // record detail whose status text is checked.
        waitUntil(() -> rows(pager, true) != null);
        assertEquals(1, rows(pager, true).getAdapter().getItemCount());
        rows(pager, true).getChildAt(0).performClick();
        RansomRecordDetailActivity record = open(detail, RansomRecordDetailActivity.class);
        assertEquals("未出账", text(record, R.id.account_deposit_ransom_detail_status));
    }

    @Test
    public void aFailedPageOfWalletDetailIsAskedForAgain() throws Exception {
        loginAsSeedMember();
        // 19 extra details and 18 extra redeems bring both tabs' first pages to exactly 20 rows,
        // so scrolling to the end asks for page 2.
        addRecords("details", wallet().getAsJsonArray("details").get(0).getAsJsonObject(), 19);
        addRecords("redeems", wallet().getAsJsonArray("redeems").get(0).getAsJsonObject(), 18);
        ViewPager pager = Robolectric.buildActivity(WalletDetailActivity.class).setup().get().findViewById(R.id.pager);
        waitUntil(() -> rows(pager, false) != null && rows(pager, false).getAdapter().getItemCount() == 20
                && rows(pager, true) != null && rows(pager, true).getAdapter().getItemCount() == 20);
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/v2/wallet/detail/list", "pageNum",
                () -> scrollToLast(rows(pager, false))).toString());
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/v2/wallet/redeem/list", "pageNum",
                () -> scrollToLast(rows(pager, true))).toString());
    }

    /** The laid-out list of the redeem tab (rows with an arrow) or of a tab with plain rows. */
    private static RecyclerView rows(ViewPager pager, boolean redeem) {
        // Each tab page is one child of the pager. Pages without the list or with no laid-out rows
        // are skipped, and the first row's arrow visibility decides which tab a list belongs to.
        // The result stays null until a matching page is laid out, which is why callers wait for
        // it to be non-null.
        for (int i = 0; i < pager.getChildCount(); i++) {
            RecyclerView rv = pager.getChildAt(i).findViewById(R.id.account_deposit_main_fragment_recyclerview);
            if (rv != null && rv.getChildCount() > 0
                    && (rv.getChildAt(0).findViewById(R.id.iv_arrow).getVisibility() == View.VISIBLE) == redeem) {
                return rv;
            }
        }
        return null;
    }

    @Test
    public void allProductsDetailToastsANonZeroReply() throws Exception {
        loginAsSeedMember();
        // Every call to the all-products list fails with code 3 and a message. Without a product
        // the header stays hidden, and the message must reach a toast.
        backend.route("/api/v2/wallet/detail/list", (f, b) -> {
            throw new stub.backend.Fail(3, "系统繁忙，请稍后再试");
        });
        WalletDetailActivity d = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        assertEquals(View.GONE, d.findViewById(R.id.account_wallet_detail_header).getVisibility());
        waitUntil(() -> org.robolectric.shadows.ShadowToast.showedToast("系统繁忙，请稍后再试"));
    }

    @Test
    public void redeemRecordsPageByTenAndShowTheirDetail() throws Exception {
        loginAsSeedMember();
        JsonObject done = wallet().getAsJsonArray("redeems").get(0).getAsJsonObject();
        // Ten copies of the first seeded redeem give 12 rows: a page of 10, then 2. After that, a
        // scroll to the end asks for nothing more and calls stay at 2.
        addRecords("redeems", done, 10);
        MyWalletActivity w = myWallet();
        w.findViewById(R.id.account_wallet_redeem_disable_relativeLayout).performClick();
        RansomRecordActivity records = open(w, RansomRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.account_ransom_record_recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        rows.scrollToPosition(9);
        waitUntil(() -> rows.getAdapter().getItemCount() == 12);
        rows.scrollToPosition(11);
        idleFor(300);
        assertEquals(2, backend.calls("/api/v2/wallet/redeem/list"));
        // Scrolling back to the top and waiting makes sure the first row is laid out before it is
        // clicked.
        rows.scrollToPosition(0);
        waitUntil(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        RansomRecordDetailActivity record = open(records, RansomRecordDetailActivity.class);
        // The copied record's detail shows its status text and 200.00 with the yuan suffix for
        // both amount and income.
        assertEquals("已出账", text(record, R.id.account_deposit_ransom_detail_status));
        assertEquals("200.00元", text(record, R.id.account_deposit_ransom_detail_money));
        assertEquals("200.00元", text(record, R.id.account_deposit_ransom_detail_income));
    }

    @Test
    public void incomeOpenedOfflineClosesTheLoadingDialog() throws Exception {
        // Offline, the loading dialog must already be closed once setup returns.
        goOffline();
        AddUpIncomeActivity income = Robolectric.buildActivity(AddUpIncomeActivity.class).setup().get();
        assertFalse(income.loadingDialog.isShowing());
    }

    @Test
    public void aFailedPageOfRedeemRecordsIsAskedForAgain() throws Exception {
        loginAsSeedMember();
        // Ten copies fill the first page of 10, so scrolling to the last row asks for page 2. Each
        // attempt made while the backend fails asks for page 2 again.
        addRecords("redeems", wallet().getAsJsonArray("redeems").get(0).getAsJsonObject(), 10);
        RansomRecordActivity records = Robolectric.buildActivity(RansomRecordActivity.class).setup().get();
        RecyclerView rows = records.findViewById(R.id.account_ransom_record_recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 10);
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/v2/wallet/redeem/list", "pageNum",
                () -> scrollToLast(rows)).toString());
    }
}
