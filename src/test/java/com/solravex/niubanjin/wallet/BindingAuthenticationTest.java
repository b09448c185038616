package com.solravex.niubanjin.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.entity.Plan;
import com.solravex.niubanjin.testing.AppTestSupport;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Binding a card to pay, real-name authentication. */
public class BindingAuthenticationTest extends AppTestSupport {

    /**
     * Idles for 100 ms so a toast posted by the click handler shows. If the click shows no toast,
     * the text of an earlier toast comes back, so callers compare against the expected message.
     */
    static String toastAfter(View button) {
        button.performClick();
        idleFor(100);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * The id must name an EditText of that activity, or the cast throws ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void bindsTheChosenBankCardAndPaysForThePlan() throws Exception {
        loginAsSeedMember();
        Plan plan = new Plan();
        plan.setId("P30");
        plan.setBaseRate("6.5");
        plan.setFloatRate("0.5");
        plan.setLength(30);
        plan.setAmount("1000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BindingActivity.class).putExtra("plan", plan);
        BindingActivity b = Robolectric.buildActivity(BindingActivity.class, intent).setup().get();
        // The bank list loads from the backend asynchronously, so the test waits for its three
        // seed banks before touching the picker.
        waitUntil(() -> b.bankList.size() == 3);
        assertEquals("张三", ((TextView) b.findViewById(R.id.binding_name)).getText().toString());
        // With no bank chosen yet, OK is refused with the bank hint.
        assertEquals(b.getString(R.string.binding_bank_hint), toastAfter(b.findViewById(R.id.binding_btn_ok)));

        b.findViewById(R.id.binding_btn_bank).performClick();
        // Choosing wheel item 2 updates both the bank name and its limit text at once, with no
        // idling needed.
        b.wheelView.setCurrentItem(2);
        assertEquals("招商银行", b.bankText.getText().toString());
        assertEquals("单笔限额不足1万元，单日限额5万元，单月限额20万元", b.bankLimitText.getText().toString());
        // A 10-digit card number is refused as empty. The 16-digit one below passes.
        type(b, R.id.binding_card, "6225881234");
        assertEquals(b.getString(R.string.binding_card_empty), toastAfter(b.findViewById(R.id.binding_btn_ok)));

        type(b, R.id.binding_card, "6225881234567890");
        b.findViewById(R.id.binding_btn_ok).performClick();
        // Binding counts as done once exactly one trade order request has reached the backend for
        // the plan passed in the intent.
        waitUntil(() -> backend.calls("/api/v2/trade/trade_order") == 1);
    }

    @Test
    public void refusesAnAmountUnderTheMinimum() throws Exception {
        loginAsSeedMember();
        // No plan extra is given here. Entering 50 is refused with the minimum, which the toast
        // formats as "100.0".
        BindingActivity b = Robolectric.buildActivity(BindingActivity.class).setup().get();
        type(b, R.id.binding_count, "50");
        assertEquals(b.getString(R.string.binding_count_limit_min, "100.0"), toastAfter(b.findViewById(R.id.binding_btn_ok)));
    }

    @Test
    public void authenticatesBeforeBindingAndRefusesABadIdNumber() throws Exception {
        backend.state().getAsJsonObject("member").addProperty("authentication", 0);
        loginAsSeedMember();
        BindingActivity b = Robolectric.buildActivity(BindingActivity.class).setup().get();
        // Setup of BindingActivity has already started authentication, so that intent is taken and
        // built into its own activity.
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class,
                shadowOf(b).getNextStartedActivity()).setup().get();
        type(a, R.id.authentication_name, "李四");
        type(a, R.id.authentication_id, "110101199003071234");
        type(a, R.id.authentication_password_1, "654321");
        type(a, R.id.authentication_password_2, "654320");
        // The two passwords differ by one digit, so the click is refused locally before any
        // request.
        assertEquals(a.getString(R.string.authentication_password_toast_1), toastAfter(a.findViewById(R.id.authentication_btn_ok)));
        type(a, R.id.authentication_password_2, "654321");
        a.findViewById(R.id.authentication_btn_ok).performClick();
        // The backend refuses this ID number with its own message, which must reach the toast.
        waitUntil(() -> "姓名或身份证号码有误".equals(ShadowToast.getTextOfLatestToast()));

        type(a, R.id.authentication_id, "11010519491231002X");
        a.findViewById(R.id.authentication_btn_ok).performClick();
        // With a valid ID the activity finishes with RESULT_OK. The stored login is marked
        // authenticated and the backend keeps 654321 as trade password.
        waitUntil(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(config().isAuthenticated());
        assertEquals("654321", backend.state().getAsJsonObject("member").get("tradePassword").getAsString());
    }

    @Test
    public void backFromAuthenticationCancelsTheBinding() throws Exception {
        backend.state().getAsJsonObject("member").addProperty("authentication", 0);
        loginAsSeedMember();
        AuthenticationActivity a = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Back on authentication must finish it with RESULT_CANCELED rather than leave silently.
        a.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());

        BindingActivity b = Robolectric.buildActivity(BindingActivity.class).setup().get();
        // Feeding that cancellation back to BindingActivity for its authentication request must
        // close the binding as well.
        shadowOf(b).receiveResult(shadowOf(b).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(b.isFinishing());
    }
}
