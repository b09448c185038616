/*
 * Drives withdrawing the balance, the province, city and county pickers, withdraw-record paging
 * and the balance detail tabs under Robolectric against the test backend. The backend's JSON state
 * is edited before a screen loads and read back after an action. Each test logs in the seed
 * member, then starts a screen directly or through the intent the previous screen started. It
 * polls with waitUntil until asynchronous loads land, then checks views and backend state. open()
 * chains screens the way the app launches them: it takes the intent a screen started, checks its
 * target class and builds that activity from it.
 */
package com.solravex.niubanjin.account.wallet.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.wallet.AssetDetailActivity;
import com.solravex.niubanjin.account.wallet.city.CityActivity;
import com.solravex.niubanjin.account.wallet.city.CountyActivity;
import com.solravex.niubanjin.account.wallet.city.ProvinceActivity;
import com.solravex.niubanjin.account.wallet.withdraw.fragment.BaseRecordFragment;
import com.solravex.niubanjin.bean.WithdrawRecordBean;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.widget.RollOutSuccessDialog;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Withdrawing the balance, the region pickers, withdraw records, balance detail. */
public class WithdrawTest extends AppTestSupport {

    /**
     * Consumes the next started intent, so a launch can be opened only once, and fails if nothing
     * or a different class was started. The new activity is created, started and resumed with the
     * app's own intent, so its extras arrive as the app set them.
     */
    static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the member record straight from backend state, so money comes back in the backend's
     * two-decimal form, such as "500.00".
     */
    static String member(String key) {
        return backend.state().getAsJsonObject("member").get(key).getAsString();
    }

    static JsonObject account() {
        return backend.state().getAsJsonObject("balances").getAsJsonObject("10001");
    }

    /**
     * Logging in first makes the asset screen's requests run as the seed member.
     */
    static AssetDetailActivity assets() throws Exception {
        loginAsSeedMember();
        return Robolectric.buildActivity(AssetDetailActivity.class).setup().get();
    }

    /**
     * Lets 100 ms pass after the click so a toast posted from it can appear. If the click raised
     * no toast, the text of an older toast comes back instead.
     */
    static String toastAfter(View button) {
        button.performClick();
        idleFor(100);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * All three region pickers share this ListView id. performItemClick with a null view and id 0
     * still fires the list's item listener for that position.
     */
    static void pick(Activity a, int position) {
        ListView list = a.findViewById(R.id.account_province_listview);
        list.performItemClick(null, position, 0);
    }

    /**
     * Follows a withdrawal end to end: the region is required, a wrong trade password is refused,
     * and the right one moves the money.
     */
    @Test
    public void withdrawsToTheCardOfThePickedRegionWithTheTradePassword() throws Exception {
        AssetDetailActivity asset = assets();
        asset.findViewById(R.id.btn_withdraw).performClick();
        WithdrawActivity w = open(asset, WithdrawActivity.class);
        // The balance loads asynchronously, so the test waits for it before typing an amount.
        waitUntil(() -> text(w, R.id.activity_withdraw_current).equals("500.00"));
        assertEquals("尾号2233", text(w, R.id.activity_withdraw_bank_end));
        ((EditText) w.findViewById(R.id.activity_withdraw_money)).setText("100");
        // With an amount but no region picked, commit is refused by a toast, so no password dialog
        // opens yet.
        assertEquals(w.getString(R.string.no_choice_bank_address_tip), toastAfter(w.findViewById(R.id.activity_withdraw_commit)));

        w.findViewById(R.id.activity_withdraw_bank_address_relativeLayout).performClick();
        ProvinceActivity p = open(w, ProvinceActivity.class);
        // Position 0 in the province list leads to a one-entry city list, and then to a two-entry
        // county list. Position 1 there yields the address asserted below.
        pick(p, 0);
        CityActivity c = open(p, CityActivity.class);
        waitUntil(() -> ((ListView) c.findViewById(R.id.account_province_listview)).getAdapter().getCount() == 1);
        pick(c, 0);
        CountyActivity co = open(c, CountyActivity.class);
        waitUntil(() -> ((ListView) co.findViewById(R.id.account_province_listview)).getAdapter().getCount() == 2);
        pick(co, 1);
        // The county screen returns by starting WithdrawActivity with FLAG_ACTIVITY_CLEAR_TOP. The
        // mask test lets other flags be set as well.
        Intent back = shadowOf(co).getNextStartedActivity();
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A fresh activity is built from that intent, so the amount "100" typed earlier and the
        // region text must both come back in it.
        WithdrawActivity w2 = Robolectric.buildActivity(WithdrawActivity.class, back).setup().get();
        assertEquals("100", ((EditText) w2.findViewById(R.id.activity_withdraw_money)).getText().toString());
        assertEquals("北京市  北京市  朝阳区", text(w2, R.id.activity_withdraw_bank_address));

        // w2 loads the balance on its own, so the wait is repeated before commit.
        waitUntil(() -> text(w2, R.id.activity_withdraw_current).equals("500.00"));
        w2.findViewById(R.id.activity_withdraw_commit).performClick();
        waitUntil(() -> w2.pwdDialog != null && w2.pwdDialog.isShowing());
        // No confirm click follows: the test relies on the dialog submitting once six digits are
        // entered. A wrong password leaves the balance at 500.00.
        w2.pwdDialog.passwordInput.setText("111111");
        waitUntil(() -> "交易密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("500.00", member("balanceUsableAssets"));

        w2.findViewById(R.id.activity_withdraw_commit).performClick();
        waitUntil(() -> w2.pwdDialog.isShowing());
        w2.pwdDialog.passwordInput.setText("123456");
        // The correct password gives 500.00 − 100 = 400.00, with remainCount at 2 and a withdraw
        // row of 100.00.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RollOutSuccessDialog);
        assertEquals("400.00", member("balanceUsableAssets"));
        assertEquals(2, account().get("remainCount").getAsInt());
        assertEquals("100.00", account().getAsJsonArray("withdraws").get(0).getAsJsonObject().get("amount").getAsString());
        ((RollOutSuccessDialog) ShadowDialog.getLatestDialog()).commitButton.performClick();
        assertTrue(w2.isFinishing());
    }

    @Test
    public void refusesTooSmallAmountsAndSkipsTheRegionWhenNotRequired() throws Exception {
        // succType "1" hides the region row, asserted as GONE below, so commit goes straight to
        // the password dialog.
        backend.state().getAsJsonObject("balanceCatalog").addProperty("succType", "1");
        account().addProperty("remainCount", 0);
        loginAsSeedMember();
        WithdrawActivity w2 = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        waitUntil(() -> text(w2, R.id.activity_withdraw_current).equals("500.00"));
        assertEquals(View.GONE, w2.findViewById(R.id.activity_withdraw_bank_address_relativeLayout).getVisibility());
        EditText amount = w2.findViewById(R.id.activity_withdraw_money);
        // The amount 0.5 is refused by a toast before any request.
        amount.setText("0.5");
        assertEquals(w2.getString(R.string.account_roll_out_money_toast4), toastAfter(w2.findViewById(R.id.activity_withdraw_commit)));

        amount.setText("50");
        w2.findViewById(R.id.activity_withdraw_commit).performClick();
        waitUntil(() -> w2.pwdDialog != null && w2.pwdDialog.isShowing());
        // The quote is stored under the screen's balanceInoutId: 50 − 2.00 fee = 48.00 paid out.
        JsonObject quote = backend.state().getAsJsonObject("balanceQuotes").getAsJsonObject(String.valueOf(w2.balanceInoutId));
        assertEquals("2.00", quote.get("withdrawFee").getAsString());
        assertEquals("48.00", quote.get("actualAmount").getAsString());
    }

    @Test
    public void withdrawRecordsPageToTheLastAndOpenTheirDetail() throws Exception {
        // 1 seed row plus 12 copies makes 13 rows: a first page of 10, then 3 more from load-more,
        // after which hasMore turns false. deepCopy lets the copies take status 0 while the seed
        // row keeps its own.
        JsonArray rows = account().getAsJsonArray("withdraws");
        JsonObject row = rows.get(0).getAsJsonObject();
        for (int i = 0; i < 12; i++) {
            JsonObject r = row.deepCopy();
            r.addProperty("status", 0);
            rows.add(r);
        }
        AssetDetailActivity asset = assets();
        asset.findViewById(R.id.layout_withdraw_detail).performClick();
        WithdrawRecordActivity r = open(asset, WithdrawRecordActivity.class);
        waitUntil(() -> r.records.size() == 10);
        assertTrue(r.hasMore);
        // The load-more listener is called directly instead of scrolling the list.
        new RecordLoadMoreListener(r).onLoadMore();
        waitUntil(() -> r.records.size() == 13);
        assertFalse(r.hasMore);

        // Item 0 is the seed row, so the detail shows its 100.00元 and the state 已出账.
        r.adapter.getOnItemClickListener().onItemClick(null, 0);
        WithdrawDetailActivity d = open(r, WithdrawDetailActivity.class);
        assertEquals("100.00元", text(d, R.id.withdraw_detail_money));
        assertEquals("已出账", text(d, R.id.withdraw_detail_state));
    }

    @Test
    public void aFailedPageOfWithdrawRecordsIsAskedForAgain() throws Exception {
        // 1 + 9 rows make exactly one full page of 10, so a second page is due on scrolling.
        JsonArray rows = account().getAsJsonArray("withdraws");
        for (int i = 0; i < 9; i++) {
            rows.add(rows.get(0));
        }
        loginAsSeedMember();
        WithdrawRecordActivity r = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().get();
        waitUntil(() -> r.records.size() == 10);
        // Each scroll to the end while page 2 fails must ask for page 2 again and never skip to 3.
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/v2/balance/redeem/list", "pageNum",
                () -> scrollToLast(r.recordList)).toString());
    }

    @Test
    public void balanceDetailListsIncomeWithdrawalsAndOtherRecords() throws Exception {
        AssetDetailActivity asset = assets();
        asset.findViewById(R.id.layout_total_ammount).performClick();
        BalanceDetailActivity b = open(asset, BalanceDetailActivity.class);
        assertEquals("500.00", text(b, R.id.balance_detail_total));
        assertEquals(3, b.tabs.size());
        // Expected row counts for tabs 0, 1 and 2; the single row in tab 1 must be a
        // WithdrawRecordBean.
        int[] sizes = {2, 1, 1};
        for (int i = 0; i < 3; i++) {
            // The pager switches without animation. The wait covers the fragment and its view not
            // existing yet, and its records still loading.
            b.pager.setCurrentItem(i, false);
            int tab = i;
            waitUntil(() -> b.tabs.get(tab).fragment != null && b.tabs.get(tab).fragment.getView() != null
                    && recordsOf((BaseRecordFragment) b.tabs.get(tab).fragment).size() == sizes[tab]);
        }
        assertTrue(recordsOf((BaseRecordFragment) b.tabs.get(1).fragment).get(0) instanceof WithdrawRecordBean);
    }

    @Test
    public void aFailedPageOfBalanceDetailIsAskedForAgain() throws Exception {
        // Adding 18 copies is enough for the first tab's first page to fill 20 rows, leaving more
        // to page.
        JsonArray rows = account().getAsJsonArray("details");
        for (int i = 0; i < 18; i++) {
            rows.add(rows.get(0));
        }
        loginAsSeedMember();
        BalanceDetailActivity b = Robolectric.buildActivity(BalanceDetailActivity.class).setup().get();
        waitUntil(() -> b.tabs.get(0).fragment != null && b.tabs.get(0).fragment.getView() != null
                && recordsOf((BaseRecordFragment) b.tabs.get(0).fragment).size() == 20);
        RecyclerView list = b.tabs.get(0).fragment.getView().findViewById(R.id.account_deposit_main_fragment_recyclerview);
        // Scrolling alone is not relied on here: after letting layout settle, the test feeds the
        // idle scroll state itself to trigger the next page.
        assertEquals("[2, 2, 2]", pagesAskedThroughFailures("/api/v2/balance/detail/list", "pageNum", () -> {
            scrollToLast(list);
            idleFor(100);
            list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        }).toString());
    }

    /**
     * Reads the fragment's private adapter field by reflection. Any reflection failure becomes an
     * AssertionError, so the test fails rather than declaring a checked exception.
     */
    static List<?> recordsOf(BaseRecordFragment f) {
        try {
            java.lang.reflect.Field a = BaseRecordFragment.class.getDeclaredField("adapter");
            a.setAccessible(true);
            return ((com.solravex.niubanjin.adapter.BaseListAdapter) a.get(f)).getItems();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
