/*
 * Pays a plan of 1000 with an SMS code, in two ways. With auth_type "4", the code is sent and
 * entered in the pay dialog itself. With sms "1" on the first card, the gateway asks for a phone
 * check after confirming. The gateway is set to pay for each test, and startPay keeps the first
 * SDK screen in plugin. Another test checks that pausing and resuming that screen leaves the pay
 * dialog showing.
 */
package com.solravex.niubanjin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.res.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The SMS code in the pay dialog (auth type 4), and the SMS confirmation the
 * gateway asks for (...888888), through PayManager as PayActivity calls it.
 */
public class SmsPayTest extends PayTestSupport {

    private BaseActivity plugin;

    @Before
    public void payPlan() throws Exception {
        loginAsSeedMember();
        gateway().setPays(true);
    }

    private void startPay() {
        payManager().pay(planBean("1000"), null);
        plugin = nextScreen();
    }

    @Test
    public void codeInPayDialogPays() {
        gateway().user("10001").addProperty("auth_type", "4");
        gateway().user("10001").addProperty("verify_type", "1");
        startPay();
        Dialog dialog = latestDialog();
        // Sending disables the button and shows the masked phone in the tip text.
        Button send = dialog.findViewById(ViewIds.sendCodeButton);
        send.performClick();
        waitUntil(() -> dialog.findViewById(ViewIds.phoneTipText).getVisibility() == View.VISIBLE);
        assertFalse(send.isEnabled());
        assertEquals("验证码已发送至手机 138****8000", ((TextView) dialog.findViewById(ViewIds.phoneTipText)).getText().toString());
        EditText code = dialog.findViewById(ViewIds.smsCodeInput);
        // Picks a code sure to differ from the one really sent, so the "短信验证码错误" (wrong SMS code)
        // toast is certain.
        code.setText("000000".equals(gateway().lastSms("13800138000")) ? "111111" : "000000");
        click(dialog, "确认支付");
        waitUntil(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        code.setText(gateway().lastSms("13800138000"));
        click(dialog, "确认支付");
        waitUntil(() -> log.paid != null);
        // PayLog receives the amount with two decimals.
        assertEquals("1000.00", log.amount);
    }

    @Test
    public void payDialogShowsAgainWhenThePayScreenResumes() {
        payManager().pay(planBean("1000"), null);
        // The controller is kept so that the screen can be paused and resumed.
        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class, started(BaseActivity.class)).setup();
        Dialog dialog = latestDialog();
        screen.pause().resume();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void gatewayAskingForSmsOpensPhoneCheck() {
        // sms "1" on card 0, the default card, makes the gateway ask for SMS confirmation after
        // confirming.
        gateway().user("10001").getAsJsonArray("cards").get(0).getAsJsonObject().addProperty("sms", "1");
        gateway().user("10001").addProperty("verify_type", "1");
        startPay();
        click(latestDialog(), "确认支付");
        waitUntil(() -> gateway().smsCount() == 2);
        Dialog check = latestDialog();
        // The check dialog opens with a code already sent, so its send button starts disabled.
        assertFalse(((Button) check.findViewById(ViewIds.sendCodeButton)).isEnabled());
        ((EditText) check.findViewById(ViewIds.smsCodeInput)).setText(gateway().lastSms("13800138000"));
        click(check, "确定");
        waitUntil(() -> log.paid != null);
        assertNotNull(log.paid);
        assertTrue(plugin.isFinishing());
    }
}
