/*
 * Covers login through RegisterActivity for a member the backend already knows. Entering the phone
 * number starts LockActivity in mode 101. Drawing the right gesture stores the token, uid and
 * usable wallet assets in the config, and the results are passed back up to MainActivity. The
 * other tests cover refused numbers, a wrong gesture that keeps the lock open, and the server
 * dialog reached by tapping the title five times.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.solravex.niubanjin.gesturelock.LockActivity;
import com.solravex.niubanjin.utils.ApiPaths;
import com.solravex.niubanjin.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Login of a known user and the server choice, with the refused phone numbers and a wrong gesture. */
public class LoginTest extends LoginTestSupport {

    @Test
    public void knownUserLogsInWithGesture() {
        MainActivity main = open(MainActivity.class, null);
        // With no login, ensureLoggedIn returns false and starts RegisterActivity for a result,
        // which next then collects.
        assertFalse(main.ensureLoggedIn());
        Intent registerIntent = next(main, RegisterActivity.class).intent;
        RegisterActivity register = open(RegisterActivity.class, registerIntent);
        type(register, R.id.register_phone, "13800138000");
        click(register, R.id.register_btn_submit);
        Intent lockIntent = next(register, LockActivity.class).intent;
        assertEquals(101, lockIntent.getIntExtra("mode", 0));

        LockActivity lock = open(LockActivity.class, lockIntent);
        draw(lock, "01258");
        waitUntil(lock::isFinishing);
        assertEquals(21, shadowOf(lock).getResultCode());
        assertTrue(ConfigStore.isLoggedIn());
        // The token saved in the config has to equal the one the backend state holds for the
        // member.
        assertEquals(backend.state().getAsJsonObject("member").get("token").getAsString(), config().getToken());
        assertEquals("10001", config().getUid());
        assertEquals("4800.00", config().getWalletUsableAssets());

        returnTo(register, lock, lockIntent);
        returnTo(main, register, registerIntent);
        waitUntil(() -> main.getFragmentManager().findFragmentByTag("newUpdate") != null);
    }

    @Test
    public void badPhoneNumbersAreRefused() {
        RegisterActivity register = open(RegisterActivity.class, null);
        click(register, R.id.register_btn_submit);
        waitForToast("请输入手机号码");
        // A ten-digit number starting with 2 is refused with the format message. Neither refusal
        // starts a screen for a result.
        type(register, R.id.register_phone, "2380013800");
        click(register, R.id.register_btn_submit);
        waitForToast("手机号码格式不正确");
        assertNull(shadowOf(register).getNextStartedActivityForResult());
    }

    @Test
    public void wrongGestureShowsHintAndServerMessage() {
        RegisterActivity register = open(RegisterActivity.class, null);
        type(register, R.id.register_phone, "13800138000");
        click(register, R.id.register_btn_submit);
        LockActivity lock = openNext(register, LockActivity.class);
        draw(lock, "0367");
        waitUntil(() -> "手势密码错误，请重新绘制".equals(text(lock, R.id.lock_hint)));
        // The newUpdate dialog still comes up on the lock screen while the gesture is wrong; the
        // screen stays open and no login is stored.
        waitUntil(() -> lock.getFragmentManager().findFragmentByTag("newUpdate") != null);
        assertFalse(lock.isFinishing());
        assertFalse(ConfigStore.isLoggedIn());
    }

    @Test
    public void hiddenDialogStoresServerAddress() {
        RegisterActivity register = open(RegisterActivity.class, null);
        // Five taps on the title open the server-choice AlertDialog.
        for (int i = 0; i < 5; i++) {
            click(register, R.id.title);
        }
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String url = backend.url() + "/x";
        findEditText(dialog.getWindow().getDecorView()).setText(url);
        // host is set to host_4 before confirming and reads host_5 afterwards. So confirming a
        // typed URL moves the saved choice to host_5, and ApiPaths.getBaseUrl returns that URL.
        config().saveInt("host", R.id.host_4);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the positive button posted before the saved values
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.id.host_5, config().getInt("host", 0));
        assertEquals(url, ApiPaths.getBaseUrl());
    }

    /**
     * Depth-first search of a view tree: returns the view itself if it is an EditText, otherwise
     * the first EditText among its children in order, or null when none exists. It is used to
     * reach the address field inside the dialog's decor view.
     */
    private static EditText findEditText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = findEditText(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }
}
