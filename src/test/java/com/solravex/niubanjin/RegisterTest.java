/*
 * Walks registration through RegisterActivity, RegisterCheckActivity and LockSetupActivity. A
 * phone number leads to the SMS check screen, and the code read from the backend's lastSms is
 * typed in. A gesture drawn twice then finishes the flow. The main test carries the results back
 * to MainActivity and checks the register success fragment. The others check refused codes, and a
 * known member who has no gesture yet.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.solravex.niubanjin.gesturelock.LockSetupActivity;
import com.solravex.niubanjin.utils.ConfigStore;
import com.solravex.niubanjin.widget.RegisterSuccessFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Registration of a new user, a member without a gesture, and a wrong SMS code. */
public class RegisterTest extends LoginTestSupport {

    private static final String PHONE = "13712345678";

    /**
     * First step of the shorter tests: types the number, submits, and opens the screen started for
     * a result after checking that it is RegisterCheckActivity.
     */
    private RegisterCheckActivity openCheck(RegisterActivity register, String phone) {
        type(register, R.id.register_phone, phone);
        click(register, R.id.register_btn_submit);
        return openNext(register, RegisterCheckActivity.class);
    }

    @Test
    public void newUserRegistersWithSmsAndGesture() {
        // The controller is kept so MainActivity can be paused and resumed around the returned
        // result below.
        ActivityController<MainActivity> started = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = started.get();
        assertFalse(main.ensureLoggedIn());
        Intent registerIntent = next(main, RegisterActivity.class).intent;
        RegisterActivity register = open(RegisterActivity.class, registerIntent);
        type(register, R.id.register_phone, PHONE);
        click(register, R.id.register_btn_submit);
        Intent checkIntent = next(register, RegisterCheckActivity.class).intent;
        RegisterCheckActivity check = open(RegisterCheckActivity.class, checkIntent);
        waitUntil(() -> backend.lastSms(PHONE) != null);
        // Right after the SMS is sent, the resend button is disabled and its text ends with a
        // seconds count. Idling the looper 61 seconds runs that count past its end, and the button
        // is enabled again.
        assertFalse(check.retainButton.isEnabled());
        assertTrue(check.retainButton.getText().toString().endsWith("秒后重新获取"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(check.retainButton.isEnabled());

        type(check, R.id.register_captcha, backend.lastSms(PHONE));
        click(check, R.id.register_btn_next);
        Intent setupIntent = next(check, LockSetupActivity.class).intent;
        assertEquals(101, setupIntent.getIntExtra("mode", 0));
        LockSetupActivity setup = open(LockSetupActivity.class, setupIntent);
        draw(setup, "2587");
        draw(setup, "2587");
        waitUntil(setup::isFinishing);
        // Result code 23 comes with a stored login, and the backend's member now has this phone
        // number and the same token as the config.
        assertEquals(23, shadowOf(setup).getResultCode());
        assertTrue(ConfigStore.isLoggedIn());
        assertEquals(PHONE, backend.state().getAsJsonObject("member").get("mobile").getAsString());
        assertEquals(config().getToken(), backend.state().getAsJsonObject("member").get("token").getAsString());

        returnTo(check, setup, setupIntent);
        returnTo(register, check, checkIntent);
        // The result reaches MainActivity while it is paused, and then the activity resumes. After
        // that the fragment tagged "register" shows one button, with the second hidden.
        started.pause();
        returnTo(main, register, registerIntent);
        started.resume();
        View prompt = ((RegisterSuccessFragment) main.getSupportFragmentManager().findFragmentByTag("register")).getView();
        assertEquals("注册成功", ((TextView) prompt.findViewById(R.id.title)).getText().toString());
        assertEquals("立即认证", ((TextView) prompt.findViewById(R.id.button1)).getText().toString());
        assertEquals(View.GONE, prompt.findViewById(R.id.button2).getVisibility());
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        RegisterActivity register = open(RegisterActivity.class, null);
        RegisterCheckActivity check = openCheck(register, "13712340000");
        waitUntil(() -> backend.lastSms("13712340000") != null);
        type(check, R.id.register_captcha, "12");
        click(check, R.id.register_btn_next);
        // A two-digit code is refused with the four-digit message before any wrong four-digit code
        // is tried.
        waitForToast("请输入4位验证码");
        // The wrong code must differ from the sent one: 0000 is used unless the sent code is 0000,
        // in which case it is 1111.
        String wrong = backend.lastSms("13712340000").equals("0000") ? "1111" : "0000";
        type(check, R.id.register_captcha, wrong);
        click(check, R.id.register_btn_next);
        waitForToast("验证码错误");
        assertNull(shadowOf(check).getNextStartedActivityForResult());
    }

    @Test
    public void memberWithoutGestureSetsOne() {
        RegisterActivity register = open(RegisterActivity.class, null);
        RegisterCheckActivity check = openCheck(register, "13900139000");
        // For this number the check screen's title asks to verify the phone. After the gesture is
        // set, RegisterActivity.mode is 2 and this member's uid and usable assets are stored.
        assertEquals("验证手机号", text(check, R.id.title));
        waitUntil(() -> backend.lastSms("13900139000") != null);
        type(check, R.id.register_captcha, backend.lastSms("13900139000"));
        click(check, R.id.register_btn_next);
        LockSetupActivity setup = openNext(check, LockSetupActivity.class);
        draw(setup, "4785");
        draw(setup, "4785");
        waitUntil(setup::isFinishing);
        assertEquals(2, RegisterActivity.mode);
        assertEquals("10002", config().getUid());
        assertEquals("1000.00", config().getWalletUsableAssets());
    }
}
