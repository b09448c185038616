/*
 * Covers a top-up with a token-bound card confirmed in the pay SMS dialog, payments from the
 * balance, and the pay success screen. The top-up test sends a code, enters a wrong code and
 * checks the error alert. It then enters the real code, confirms on the next screen and finds the
 * booked row in the wallet detail. Balance payments call PayManager directly and compare the
 * member's amounts before and after. The success screen is built from a hand-made info bundle and
 * must report OK, finish, and broadcast a close action.
 */
package com.solravex.niubanjin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.wallet.WalletDetail.WalletDetailActivity;
import com.zenbevio.secure.activity.BaseActivity;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * A top-up with a token-bound card confirmed by PayManager's own SMS dialog (wrong code
 * refused), paid and booked as a 转入 row; the balance payments; PaySuccessActivity.
 */
public class AppSmsPayTest extends PayTestSupport {

    /**
     * Taken once after login and read again after each payment, so assertions see the amounts as
     * they stand at that moment.
     */
    private JsonObject member;

    @Before
    public void login() throws Exception {
        loginAsSeedMember();
        member = backend.state().getAsJsonObject("member");
    }

    @Test
    public void tokenBoundCardTopUpIsConfirmedBySmsThenPaidAndBooked() {
        // The gateway is set to accept the payment so the flow can reach the success screen.
        gateway().setPays(true);
        topUp("300");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaySmsDialog);
        PaySmsDialog sms = (PaySmsDialog) ShadowDialog.getLatestDialog();
        // The SMS dialog shows the member's pay token as its notice.
        assertEquals(member.get("payToken").getAsString(), ((TextView) sms.findViewById(R.id.pay_sms_notice)).getText().toString());
        sms.sendCodeButton.performClick();
        // The send button turns disabled once the code request has gone out, which is when the
        // backend's last SMS can be read.
        waitUntil(() -> !sms.sendCodeButton.isEnabled());
        String sent = backend.lastSms(member.get("mobile").getAsString());
        // Picks a code sure to differ from the one sent: "1111" when "0000" was sent, otherwise
        // "0000".
        sms.codeInput.setText(sent.equals("0000") ? "1111" : "0000");
        sms.findViewById(R.id.pay_sms_confirm).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // A wrong code brings up an error alert and leaves the SMS dialog open for a retry.
        assertEquals("验证码错误", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(sms.isShowing());
        sms.codeInput.setText(sent);
        sms.findViewById(R.id.pay_sms_confirm).performClick();
        // The right code closes the SMS dialog and moves on to the next screen, which is confirmed
        // there.
        BaseActivity plugin = nextScreen();
        assertFalse(sms.isShowing());
        confirmWithPattern(plugin, 0, 1, 2, 5, 8);
        assertEquals("300.00", started(PaySuccessActivity.class).getBundleExtra("info").getString("amount"));

        // The wallet detail must list the top-up as a +300.00 row.
        WalletDetailActivity detail = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        waitUntil(() -> withText(detail.getWindow().getDecorView(), "+300.00") != null);
    }

    @Test
    public void smsCodeAskedOfflineClosesTheLoadingDialog() throws Exception {
        topUp("300");
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof PaySmsDialog);
        // Going offline before requesting a code makes the request fail, and the loading dialog it
        // opened must be closed.
        goOffline();
        ((PaySmsDialog) ShadowDialog.getLatestDialog()).sendCodeButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void balancePaymentsMoveMoneyAndCheckThePassword() {
        PayManager manager = payManager();
        BigDecimal balance = new BigDecimal(member.get("balanceUsableAssets").getAsString());
        BigDecimal wallet = new BigDecimal(member.get("walletTotalAssets").getAsString());
        // Paying 100 from the balance moves it from balanceUsableAssets to walletTotalAssets.
        manager.payByBalance(101L, "1", "100", "3", balance.toPlainString());
        waitUntil(() -> log.paid != null);
        assertEquals("100.00", log.amount);
        assertEquals(balance.subtract(new BigDecimal("100")), new BigDecimal(member.get("balanceUsableAssets").getAsString()));
        assertEquals(wallet.add(new BigDecimal("100")), new BigDecimal(member.get("walletTotalAssets").getAsString()));
        JsonObject checkout = new JsonObject();
        checkout.addProperty("prodId", "P30");
        checkout.addProperty("amount", "200.00");
        // A balance order is added by hand so payWithPassword has an order to pay.
        backend.state().getAsJsonObject("balanceOrders").add("BALTEST", checkout);
        // The password "000000" is refused, and the balance stays at its value after the first
        // payment.
        manager.payWithPassword(200f, "BALTEST", "000000");
        waitUntil(() -> log.failed);
        assertEquals(balance.subtract(new BigDecimal("100")), new BigDecimal(member.get("balanceUsableAssets").getAsString()));
    }

    @Test
    public void successScreenShowsInfoAndClosesThePayScreens() {
        Bundle info = new Bundle();
        info.putInt("resultType", 2);
        info.putString("title", "牛定存30天");
        info.putString("profit", "5.34");
        // date1 is computed for day 0 and date2 for 31 days on; only date2's yyyy-MM-dd shape is
        // asserted.
        info.putString("date1", PaySuccessActivity.getDateAfterDays(0, false));
        info.putString("date2", PaySuccessActivity.getDateAfterDays(31, true));
        info.putString("amount", "1000.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("info", info);
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        assertEquals("支付金额：1000.00元", ((TextView) screen.findViewById(R.id.pay_success_amount)).getText().toString());
        assertEquals("预计到期收益：5.34元", ((TextView) screen.findViewById(R.id.pay_success_profit)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.pay_success_date2)).getText().toString().matches("到期日期：\\d{4}-\\d\\d-\\d\\d"));
        screen.findViewById(R.id.pay_success_ok).performClick();
        // OK closes the screen with RESULT_OK and broadcasts the DepositActivity close action,
        // presumably so earlier pay screens close too.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals("com.solravex.niubanjin.account.wallet.DepositActivity.ACTION_CLOSE",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
