/*
 * Checks how a card pay that does not succeed ends: on the failure screen, by cancelling the pay
 * dialog, or by the gateway rejecting the session token. Setup opens the pay dialog for 500 with
 * verify_type "1" and without setPays, so confirming gives the unpaid answer. alertText waits for
 * the app's support AlertDialog and reads its message. Each test asserts the alert text and then
 * either onPayFail in log or that the first screen is finishing.
 */
package com.solravex.niubanjin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.layout.Ids;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The failure screen's buttons and Back, cancelling, and a gateway that no longer
 * knows the pay session; each ends in the app's alert and onPayFail.
 */
public class PayResultTest extends PayTestSupport {

    private BaseActivity plugin;

    @Before
    public void openPayDialog() throws Exception {
        loginAsSeedMember();
        gateway().user("10001").addProperty("verify_type", "1");
        payManager().pay(planBean("500"), null);
        plugin = nextScreen();
    }

    private String alertText() {
        // Waits for this type in particular, because the SDK's own dialog is still the latest
        // dialog until the alert appears.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void failureScreenCallsServiceAndBackReturnsFailure() {
        click(latestDialog(), "确认支付");
        BaseActivity failure = nextScreen();
        // On this failure only OK is offered; the retry button is hidden.
        assertEquals(View.GONE, failure.findViewById(Ids.RETRY_BUTTON).getVisibility());
        assertEquals(View.VISIBLE, failure.findViewById(Ids.OK_BUTTON).getVisibility());
        failure.findViewById(Ids.CALL_BUTTON).performClick();
        Intent dial = shadowOf(failure).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button starts a dial intent for the service number; nothing is dialled.
        assertEquals("tel:400-800-0000", dial.getDataString());
        failure.onBackPressed();
        assertEquals("银行扣款未成功，订单未支付", alertText());
        assertTrue(log.failed);
        assertTrue(failure.isFinishing() && plugin.isFinishing());
        // Keeps the last key in payOrders' iteration order, taken as the order this pay created.
        String order = null;
        for (String no : backend.state().getAsJsonObject("payOrders").keySet()) {
            order = no;
        }
        // Copied to a final local so that the lambdas below can use it.
        String last = order;
        // The backend records sdkResult some time after the alert, so the status is read only
        // after that field appears.
        waitUntil(() -> backend.state().getAsJsonObject("payOrders").getAsJsonObject(last).has("sdkResult"));
        assertEquals("FAILED", backend.state().getAsJsonObject("payOrders").getAsJsonObject(last).get("status").getAsString());
    }

    @Test
    public void cancelReturns1006() {
        Dialog dialog = latestDialog();
        dialog.cancel();
        assertEquals("用户中途取消支付操作", alertText());
        assertTrue(log.failed);
    }

    @Test
    public void lostGatewaySessionEndsAsTimeout() {
        // A token the gateway does not accept ends the pay with the timeout alert.
        gateway().user("10001").addProperty("token", "expired");
        click(latestDialog(), "确认支付");
        assertEquals("支付服务超时，请重新支付", alertText());
        assertNotNull(plugin);
        assertTrue(plugin.isFinishing());
    }
}
