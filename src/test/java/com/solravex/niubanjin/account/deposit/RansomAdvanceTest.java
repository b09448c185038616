/*
 * Tests of early redemption in RansomAdvanceActivity. They cover the amount checks and their
 * toasts, choosing the payout way, picking a bank branch through the province, city and county
 * screens, the password dialog and the success page. The stub's member record, depositHoldings and
 * depositRedeems change as redemptions go through. Three tests go offline at different steps to
 * check that the progress dialog is closed again.
 */
package com.solravex.niubanjin.account.deposit;

import static com.solravex.niubanjin.account.deposit.MyDepositsTest.detailIntent;
import static com.solravex.niubanjin.account.deposit.MyDepositsTest.next;
import static com.solravex.niubanjin.account.deposit.MyDepositsTest.start;
import static com.solravex.niubanjin.account.deposit.MyDepositsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.deposit.mydeposit.AccountDepositActivity;
import com.solravex.niubanjin.account.wallet.city.CityActivity;
import com.solravex.niubanjin.account.wallet.city.CountyActivity;
import com.solravex.niubanjin.account.wallet.city.ProvinceActivity;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.widget.RansomDetailDialog;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RansomAdvanceTest extends AppTestSupport {

    private static RansomAdvanceActivity open(Intent intent, String max) {
        // setClass points any intent, including one from detailIntent without a component, at this
        // activity. Waiting for the maximum amount text means the screen's data reply has arrived
        // before the test acts.
        RansomAdvanceActivity act = start(RansomAdvanceActivity.class, intent.setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), RansomAdvanceActivity.class));
        waitUntil(() -> max.equals(text(act, R.id.account_deposit_ransom_before_max_money)));
        return act;
    }

    private static void sure(RansomAdvanceActivity act, String amount) {
        ((EditText) act.findViewById(R.id.account_deposit_ransom_before_use_money)).setText(amount);
        act.findViewById(R.id.account_deposit_ransom_before_sure).performClick();
    }

    private static void refused(RansomAdvanceActivity act, String amount, String toast) {
        // Clears earlier toasts, so a stale one with the same text cannot satisfy the wait.
        ShadowToast.reset();
        sure(act, amount);
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RansomDetailDialog detailDialog() {
        // Polls for the latest dialog because the confirm dialog appears only after the server
        // accepts the amount.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof RansomDetailDialog);
        return (RansomDetailDialog) ShadowDialog.getLatestDialog();
    }

    private static JsonObject member() {
        return backend.state().getAsJsonObject("member");
    }

    @Test
    public void whiteGoldRedemptionFromDepositDetailEndsOnSuccessPage() throws Exception {
        loginAsSeedMember();
        DepositDetailActivity detail = start(DepositDetailActivity.class, detailIntent("H3"));
        detail.findViewById(R.id.account_deposit_detail_called_away).performClick();
        RansomAdvanceActivity act = open(next(detail, RansomAdvanceActivity.class), "2,000.00元");
        // For the white-gold holding the way and branch rows are hidden, leaving only the amount.
        // 2100 exceeds the 2,000.00 maximum.
        assertEquals(View.GONE, act.findViewById(R.id.account_deposit_ransom_before_way_disable_relativeLayout).getVisibility());
        assertEquals(View.GONE, act.findViewById(R.id.account_roll_out_money_range_disable_relativeLayout).getVisibility());
        refused(act, "2100", "最大赎回额度不足");

        sure(act, "300");
        RansomDetailDialog dialog = detailDialog();
        assertEquals("300.00元", dialog.redeemAmountText.getText().toString());
        assertEquals("5.0%", dialog.annualRateText.getText().toString());
        // Setting the password text alone sends it; no button is clicked.
        dialog.passwordInput.setText("123456");
        // The one-element array lets the lambda keep the popped intent, since
        // getNextStartedActivity consumes it and a lambda cannot assign a local variable.
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(act).getNextStartedActivity()) != null);
        Intent done = started[0];
        assertEquals(RansomAdvanceSuccessActivity.class.getName(), done.getComponent().getClassName());
        // The stub's member total reads 9700.00 once this redemption has gone through.
        assertEquals("9700.00", member().get("depositTotalAssets").getAsString());

        RansomAdvanceSuccessActivity success = start(RansomAdvanceSuccessActivity.class, done);
        assertEquals("300.00元", text(success, R.id.account_deposit_ransom_advance_success_money));
        assertEquals("中国工商银行(尾号2233)", text(success, R.id.account_deposit_ransom_advance_success_go));
        success.findViewById(R.id.account_deposit_ransom_before_sure).performClick();
        Intent back = next(success, AccountDepositActivity.class);
        // Masking with FLAG_ACTIVITY_CLEAR_TOP checks only that flag, whatever other flags the
        // intent sets.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    @Test
    public void amountRulesWaysAndRequiredBranchAddress() throws Exception {
        loginAsSeedMember();
        RansomAdvanceActivity act = open(detailIntent("H2"), "5,000.00元");
        // H2 starts on the T+7 way with the full 5,000.00 maximum. The refusals check, in order,
        // empty input, the lower bound, multiples of 100 and the maximum.
        assertEquals("T+7日到账", text(act, R.id.account_deposit_ransom_before_way));
        refused(act, "", "请输入赎回金额");
        refused(act, "50", "赎回金额应>100");
        refused(act, "250", "赎回金额应是100的整数倍");
        refused(act, "5100", "最大赎回额度不足");

        act.findViewById(R.id.account_deposit_ransom_before_way_disable_relativeLayout).performClick();
        // Item 1 of the way chooser lowers the maximum to 2,000.00. The last refusal shows that
        // this way needs a branch before 300 is accepted.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("2,000.00元", text(act, R.id.account_deposit_ransom_before_max_money));
        refused(act, "2100", "最大赎回额度不足");
        refused(act, "300", act.getString(R.string.account_roll_out_money_toast2));
    }

    @Test
    public void branchChosenThroughRegionPickersThenRefusedPasswordThenRedeemed() throws Exception {
        loginAsSeedMember();
        RansomAdvanceActivity first = open(detailIntent("H2"), "5,000.00元");
        first.findViewById(R.id.account_deposit_ransom_before_way_disable_relativeLayout).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ((EditText) first.findViewById(R.id.account_deposit_ransom_before_use_money)).setText("300");
        first.findViewById(R.id.account_roll_out_money_range_disable_relativeLayout).performClick();
        Intent pick = next(first, ProvinceActivity.class);
        // The province list travels in the intent, one entry per province in the stub's state.
        assertEquals(backend.state().getAsJsonArray("provinces").size(), ((List<?>) pick.getSerializableExtra("provinceBeanList")).size());
        Activity picker = start(ProvinceActivity.class, pick);
        // Each pass taps the first row of the current picker and checks which screen is started.
        // After the county step that screen is RansomAdvanceActivity, so picker becomes null and
        // the last intent is kept in pick.
        for (Class<? extends Activity> step : Arrays.asList(CityActivity.class, CountyActivity.class, RansomAdvanceActivity.class)) {
            ListView regions = picker.findViewById(R.id.account_province_listview);
            // The county picker first shows what is cached under the city's name, here the
            // province's city list under 北京市, whose rows have no county name.
            waitUntil(() -> regions.getAdapter() != null && regions.getAdapter().getCount() > 0
                    && ((TextView) regions.getAdapter().getView(0, null, regions)
                            .findViewById(R.id.account_province_listview_item_title)).length() > 0);
            regions.performItemClick(null, 0, 0);
            Intent chosen = next(picker, step);
            picker = step == RansomAdvanceActivity.class ? null : start(step, chosen);
            pick = chosen;
        }
        // The intent from the county picker reopens the redemption screen. It keeps the chosen way
        // with its 2,000.00 maximum, the typed 300 and the chosen region.
        RansomAdvanceActivity act = open(pick, "2,000.00元");
        assertEquals("300", text(act, R.id.account_deposit_ransom_before_use_money));
        assertEquals("北京市  北京市  东城区", text(act, R.id.account_roll_out_money_range));
        act.findViewById(R.id.account_deposit_ransom_before_sure).performClick();
        RansomDetailDialog dialog = detailDialog();

        // A wrong password brings an alert with the server's message and clears the input. The
        // holding's remaining amount stays at 5000.00.
        dialog.passwordInput.setText("000000");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("交易密码错误，请重新输入", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        assertEquals("", dialog.passwordInput.getText().toString());
        assertEquals("5000.00", backend.state().getAsJsonArray("depositHoldings").get(1).getAsJsonObject().get("remainAmount").getAsString());

        dialog.passwordInput.setText("123456");
        JsonArray records = backend.state().getAsJsonArray("depositRedeems");
        // The correct password adds a second redemption record of the T+1 way and raises the
        // member's frozen assets above zero.
        waitUntil(() -> records.size() == 2);
        assertEquals("T+1日到账", records.get(1).getAsJsonObject().get("redeemType").getAsString());
        assertTrue(member().get("depositFrozenAssets").getAsDouble() > 0);
    }

    @Test
    public void openedOfflineClosesTheProgressDialog() throws Exception {
        // Going offline before the screen opens makes its first data request fail, and the
        // progress dialog shown for it must be dismissed.
        goOffline();
        RansomAdvanceActivity act = start(RansomAdvanceActivity.class, detailIntent("H2").setClass(
                org.robolectric.RuntimeEnvironment.getApplication(), RansomAdvanceActivity.class));
        assertFalse(act.progressDialog.isShowing());
    }

    @Test
    public void amountSentOfflineClosesTheProgressDialog() throws Exception {
        loginAsSeedMember();
        RansomAdvanceActivity act = open(detailIntent("H3"), "2,000.00元");
        goOffline();
        // Here only the amount request meets the offline state.
        sure(act, "300");
        assertFalse(act.progressDialog.isShowing());
    }

    @Test
    public void passwordSentOfflineClosesTheProgressDialog() throws Exception {
        loginAsSeedMember();
        RansomAdvanceActivity act = open(detailIntent("H3"), "2,000.00元");
        sure(act, "300");
        RansomDetailDialog dialog = detailDialog();
        // Here the dialog is already open before going offline, so only the password request
        // fails.
        goOffline();
        dialog.passwordInput.setText("123456");
        assertFalse(act.progressDialog.isShowing());
    }
}
