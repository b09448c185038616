/*
 * Pays a wallet deposit from DepositActivity with the signed card, confirmed by drawing the
 * pattern on the PatternLock screen. startDeposit removes the member's payToken so that "next"
 * opens the SDK pay dialog, and confirmWithPattern returns the lock screen's result to the first
 * screen. When the gateway pays, the success screen opens and the backend wallet grows by the
 * amount. With the gateway's default unpaid answer, the failure screen and then the app's alert
 * show, and the wallet is unchanged.
 */
package com.solravex.niubanjin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.layout.Ids;

import java.math.BigDecimal;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * A wallet deposit paid with the signed card and the pay pattern, from DepositActivity.
 */
public class CardPayTest extends PayTestSupport {

    /** A card bound without a payToken: "next" on the top-up screen opens the SDK's pay dialog. */
    private BaseActivity startDeposit(String amount) throws Exception {
        loginAsSeedMember();
        backend.state().getAsJsonObject("member").remove("payToken");
        topUp(amount);
        return nextScreen();
    }

    @Test
    public void paidDepositOpensSuccessScreen() throws Exception {
        gateway().setPays(true);
        JsonObject member = backend.state().getAsJsonObject("member");
        // BigDecimal.equals compares scale as well as value, so the later assertion also needs the
        // stored total to keep its decimal places after the top-up.
        BigDecimal before = new BigDecimal(member.get("walletTotalAssets").getAsString());
        BaseActivity plugin = startDeposit("200");
        confirmWithPattern(plugin, 0, 1, 2, 5, 8);
        Intent success = started(PaySuccessActivity.class);
        // The success screen receives the amount with two decimals, "200.00" for an input of
        // "200".
        assertEquals("200.00", success.getBundleExtra("info").getString("amount"));
        assertEquals(before.add(new BigDecimal("200")), new BigDecimal(member.get("walletTotalAssets").getAsString()));
        assertTrue(plugin.isFinishing());
    }

    @Test
    public void unpaidAnswerShowsFailureScreenThenAlert() throws Exception {
        // No setPays(true) here, so the gateway answers unpaid. The total is kept as text and
        // compared as text, so any change fails.
        String before = backend.state().getAsJsonObject("member").get("walletTotalAssets").getAsString();
        BaseActivity plugin = startDeposit("200");
        confirmWithPattern(plugin, 0, 1, 2, 5, 8);
        BaseActivity failure = nextScreen();
        assertEquals("银行扣款未成功，订单未支付", ((TextView) failure.findViewById(Ids.RESULT_TITLE)).getText().toString());
        failure.findViewById(Ids.OK_BUTTON).performClick();
        // The failure screen's OK leads to the app's support-library alert; the wait runs until
        // that type is the latest dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog alert = latestDialog();
        assertNotNull(withText(alert.getWindow().getDecorView(), "银行扣款未成功，订单未支付"));
        assertEquals(before, backend.state().getAsJsonObject("member").get("walletTotalAssets").getAsString());
    }
}
