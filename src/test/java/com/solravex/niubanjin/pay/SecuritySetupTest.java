/*
 * Covers the pattern flows around a card pay. In the first, a member with no pattern confirms the
 * last four ID digits and draws a new pattern twice. In the second, a wrong pattern leads to the
 * ID check, then an SMS check of the bound phone, then a new pattern. confirmId handles the ID
 * screen for any parent and hands its result back with returnResult, the same step the tests use
 * for the lock and SMS screens. pattern() reads the pattern the gateway stored, so each test can
 * check what was saved.
 */
package com.solravex.niubanjin.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.zenbevio.secure.activity.BaseActivity;
import com.zenbevio.secure.layout.Ids;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/**
 * The first-time security setup (ID check, pattern drawn twice) and the
 * forgotten pattern (ID check, SMS check of the bound phone, new pattern).
 */
public class SecuritySetupTest extends PayTestSupport {

    @Before
    public void login() throws Exception {
        loginAsSeedMember();
    }

    /**
     * Builds and fully starts an SDK screen from an intent the tests caught.
     */
    private static BaseActivity open(Intent intent) {
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** The ID screen started for a result: each entry of the last four digits confirmed in turn. */
    private static void confirmId(BaseActivity parent, String... tails) {
        // Takes the next started SDK screen, which must be the ID check.
        Intent idIntent = started(BaseActivity.class);
        assertEquals("PayAuthIdCard", idIntent.getStringExtra("activity_proxy"));
        BaseActivity idScreen = open(idIntent);
        for (String tail : tails) {
            // Reset before each try, so that the wait cannot be met by an earlier "证件号码不符" (ID
            // mismatch) toast.
            ShadowToast.reset();
            ((EditText) idScreen.findViewById(Ids.CODE_INPUT)).setText(tail);
            idScreen.findViewById(Ids.CONFIRM_BUTTON).performClick();
            // Each entry either closes the screen or shows the mismatch toast; only the last entry
            // is expected to close it.
            waitUntil(() -> idScreen.isFinishing() || "证件号码不符".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertTrue(idScreen.isFinishing());
        // The parent sees the ID result only when it is delivered here, because the activities are
        // built by hand.
        returnResult(parent, idIntent, idScreen);
    }

    private static JsonArray pattern() {
        return gateway().user("10001").getAsJsonArray("pattern");
    }

    @Test
    public void firstPaymentSetsUpIdAndPattern() {
        // Without a stored pattern, the pay dialog offers "立即设置" (set up now) in place of
        // confirming.
        gateway().user("10001").remove("pattern");
        payManager().pay(planBean("100"), null);
        BaseActivity plugin = nextScreen();
        click(latestDialog(), "立即设置");
        // "0000" is rejected and "4514" passes.
        confirmId(plugin, "0000", "4514");
        Intent lockIntent = started(BaseActivity.class);
        assertEquals("SET", lockIntent.getStringExtra("SIGNCODE_EXTRA_ACTION"));
        BaseActivity lock = open(lockIntent);
        draw(lock, 0, 1, 2);
        // Three cells are too few; the screen asks for at least 4 points and stays open.
        assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
        draw(lock, 0, 3, 6, 7);
        // A second drawing of 5 cells does not match the first of 4, so setup starts over.
        draw(lock, 0, 3, 6, 7, 8);
        assertEquals("两次绘制不一致，请重新设置", ShadowToast.getTextOfLatestToast());
        draw(lock, 0, 3, 6, 7);
        draw(lock, 0, 3, 6, 7);
        waitUntil(lock::isFinishing);
        // Two matching drawings of 0, 3, 6, 7 are stored as the member's pattern.
        assertEquals("[0,3,6,7]", pattern().toString());
        returnResult(plugin, lockIntent, lock);
        // Once the result is returned, a new "Plugin" screen starts and the old one finishes.
        assertEquals("Plugin", started(BaseActivity.class).getStringExtra("activity_proxy"));
        assertTrue(plugin.isFinishing());
    }

    @Test
    public void forgottenPatternIsResetAfterIdAndSmsChecks() {
        payManager().pay(planBean("100"), null);
        BaseActivity plugin = nextScreen();
        click(latestDialog(), "确认支付");
        BaseActivity lock = nextScreen();
        // The stored pattern does not start at cell 8, so the gateway answers with the
        // wrong-pattern toast.
        draw(lock, 8, 7, 6, 3);
        waitUntil(() -> "手势密码错误".equals(ShadowToast.getTextOfLatestToast()));
        lock.findViewById(Ids.ID_CARD_LINK).performClick();
        // The lock screen, not the first screen, starts the ID check and gets its result.
        confirmId(lock, "4514");
        Intent smsIntent = started(BaseActivity.class);
        assertEquals("PayAuthSms", smsIntent.getStringExtra("activity_proxy"));
        BaseActivity smsScreen = open(smsIntent);
        // The SMS screen sends its code when it opens; the code is read only once the gateway has
        // one for that phone.
        waitUntil(() -> gateway().lastSms("13800138000") != null);
        ((EditText) smsScreen.findViewById(Ids.SMS_CODE_INPUT)).setText(gateway().lastSms("13800138000"));
        smsScreen.findViewById(Ids.CONFIRM_BUTTON).performClick();
        waitUntil(smsScreen::isFinishing);
        returnResult(lock, smsIntent, smsScreen);
        // After the SMS check the lock screen takes a new pattern, drawn twice.
        draw(lock, 2, 4, 6, 7, 8);
        draw(lock, 2, 4, 6, 7, 8);
        waitUntil(lock::isFinishing);
        assertEquals("[2,4,6,7,8]", pattern().toString());
        // Resetting the pattern closes only the lock screen; the first screen stays open.
        assertTrue(!plugin.isFinishing());
    }
}
