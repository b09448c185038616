package com.solravex.niubanjin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solravex.niubanjin.R;
import com.zenbevio.secure.activity.BaseActivity;

import java.math.BigDecimal;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 33: PayManager's own SMS confirmation of an order made with a notice (payWithToken), its
 * 60 s countdown and wrong code; the balance payments; PaySuccessActivity.
 */
public class AppSmsPayTest extends PayTestSupport {

    private JsonObject member;

    @Before
    public void login() throws Exception {
        loginAsSeedMember();
        member = backend.state().getAsJsonObject("member");
    }

    @Test
    public void noticeOrderIsConfirmedBySmsBeforeTheCard() {
        PayManager manager = payManager();
        manager.payWithToken(planBean("300"), "单笔超过限额，需短信确认");
        waitUntil(() -> manager.payDialog != null && manager.payDialog.isShowing());
        Button send = manager.payDialog.findViewById(R.id.pay_sms_send);
        send.performClick();
        waitUntil(() -> !send.isEnabled());
        EditText code = manager.payDialog.findViewById(R.id.pay_sms_code);
        String sent = backend.lastSms(member.get("mobile").getAsString());
        code.setText(sent.equals("0000") ? "1111" : "0000");
        manager.payDialog.findViewById(R.id.pay_sms_confirm).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(manager.payDialog.isShowing());
        code.setText(sent);
        manager.payDialog.findViewById(R.id.pay_sms_confirm).performClick();
        BaseActivity plugin = nextScreen();
        assertFalse(manager.payDialog.isShowing());
        assertEquals("300.00", manager.moneyOrder);
        assertNotNull(plugin);
    }

    @Test
    public void balancePaymentsMoveMoneyAndCheckThePassword() {
        PayManager manager = payManager();
        BigDecimal balance = new BigDecimal(member.get("balanceUsableAssets").getAsString());
        BigDecimal wallet = new BigDecimal(member.get("walletTotalAssets").getAsString());
        manager.payByBalance(101L, "1", "100", "3", balance.toPlainString());
        waitUntil(() -> log.paid != null);
        assertEquals(balance.subtract(new BigDecimal("100")), new BigDecimal(member.get("balanceUsableAssets").getAsString()));
        assertEquals(wallet.add(new BigDecimal("100")), new BigDecimal(member.get("walletTotalAssets").getAsString()));
        JsonObject checkout = new JsonObject();
        checkout.addProperty("prodId", "P30");
        checkout.addProperty("amount", "200.00");
        backend.state().getAsJsonObject("balanceOrders").add("BALTEST", checkout);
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
        info.putString("date1", PaySuccessActivity.getDateAfterDays(0, false));
        info.putString("date2", PaySuccessActivity.getDateAfterDays(31, true));
        info.putString("amount", "1000.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class).putExtra("info", info);
        PaySuccessActivity screen = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        assertEquals("支付金额：1000.00元", ((TextView) screen.findViewById(R.id.pay_success_amount)).getText().toString());
        assertEquals("预计到期收益：5.34元", ((TextView) screen.findViewById(R.id.pay_success_profit)).getText().toString());
        assertTrue(((TextView) screen.findViewById(R.id.pay_success_date2)).getText().toString().matches("到期日期：\\d{4}-\\d\\d-\\d\\d"));
        screen.findViewById(R.id.pay_success_ok).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(screen.isFinishing());
        assertEquals("com.solravex.niubanjin.account.wallet.DepositActivity.ACTION_CLOSE",
                shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
