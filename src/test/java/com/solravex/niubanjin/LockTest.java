/*
 * Drives the gesture lock screens through whole flows. Each test logs in the seed member, opens
 * the screen the app itself started, draws cells with draw, and hands the finished screen's result
 * code back with returnTo so the caller reacts to it. Outcomes are read from the mode extra, the
 * result code, ConfigStore's login flag and the gesture the backend holds for the member.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import com.solravex.niubanjin.account.more.SafeActivity;
import com.solravex.niubanjin.gesturelock.LockActivity;
import com.solravex.niubanjin.gesturelock.LockSetupActivity;
import com.solravex.niubanjin.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Unlock at start, forgotten gesture, change gesture, forced logout, and the new-gesture rules. */
public class LockTest extends LoginTestSupport {

    @Test
    public void storedLoginUnlocksWithGesture() throws Exception {
        loginAsSeedMember();
        // Only the logged-in flag is cleared and the rest of the stored login stays; MainActivity
        // answers by starting LockActivity for a result in mode 103.
        ConfigStore.setLoggedIn(false);
        MainActivity main = open(MainActivity.class, null);
        Intent lockIntent = next(main, LockActivity.class).intent;
        assertEquals(103, lockIntent.getIntExtra("mode", 0));
        LockActivity lock = open(LockActivity.class, lockIntent);
        // Cells 0, 1, 2, 5, 8 match the member's gesture, so the lock finishes with code 21 and
        // sets the logged-in flag.
        draw(lock, "01258");
        waitUntil(lock::isFinishing);
        assertEquals(21, shadowOf(lock).getResultCode());
        assertTrue(ConfigStore.isLoggedIn());
        // The update dialog tagged newUpdate is looked for only after the lock result has been
        // passed back to MainActivity.
        returnTo(main, lock, lockIntent);
        waitUntil(() -> main.getFragmentManager().findFragmentByTag("newUpdate") != null);
    }

    @Test
    public void backOnStartLockLeavesApp() throws Exception {
        loginAsSeedMember();
        MainActivity main = open(MainActivity.class, null);
        Intent lockIntent = next(main, LockActivity.class).intent;
        LockActivity lock = open(LockActivity.class, lockIntent);
        // Back is sent straight to onKeyDown. The lock answers with result 22, and once that
        // reaches MainActivity the main screen finishes too.
        lock.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(22, shadowOf(lock).getResultCode());
        returnTo(main, lock, lockIntent);
        assertTrue(main.isFinishing());
    }

    @Test
    public void forgottenGestureIsResetBySms() throws Exception {
        loginAsSeedMember();
        MainActivity main = open(MainActivity.class, null);
        Intent lockIntent = next(main, LockActivity.class).intent;
        LockActivity lock = open(LockActivity.class, lockIntent);
        // The reset screen fills in the stored phone number and sends an SMS without a tap, as the
        // wait on lastSms shows. Its resend button is disabled right after the send.
        click(lock, R.id.lock_reset_gesture);
        Intent resetIntent = next(lock, PassworkResetActivity.class).intent;
        PassworkResetActivity reset = open(PassworkResetActivity.class, resetIntent);
        assertEquals("13800138000", text(reset, R.id.reset_password_phone));
        waitUntil(() -> backend.lastSms("13800138000") != null);
        assertFalse(reset.findViewById(R.id.reset_btn_retain).isEnabled());
        type(reset, R.id.reset_captcha, backend.lastSms("13800138000"));
        click(reset, R.id.reset_btn_next);
        Intent setupIntent = next(reset, LockSetupActivity.class).intent;
        assertEquals(103, setupIntent.getIntExtra("mode", 0));
        LockSetupActivity setup = open(LockSetupActivity.class, setupIntent);
        // The new gesture is drawn twice because LockSetupActivity wants a matching second drawing
        // before it accepts one.
        draw(setup, "03678");
        draw(setup, "03678");
        waitUntil(setup::isFinishing);
        assertEquals(25, shadowOf(setup).getResultCode());
        assertEquals("03678", gesture());
        assertTrue(ConfigStore.isLoggedIn());
        // Results go back innermost first: setup to reset, then reset to lock. The lock then
        // finishes with the same code 25, and MainActivity keeps running on it.
        returnTo(reset, setup, setupIntent);
        returnTo(lock, reset, resetIntent);
        assertEquals(25, shadowOf(lock).getResultCode());
        returnTo(main, lock, lockIntent);
        assertFalse(main.isFinishing());
    }

    @Test
    public void gestureIsChangedAfterOldOne() throws Exception {
        loginAsSeedMember();
        SafeActivity safe = open(SafeActivity.class, null);
        click(safe, R.id.safe_manage_gesture_psd_change);
        Intent lockIntent = shadowOf(safe).getNextStartedActivity();
        assertEquals(102, lockIntent.getIntExtra("mode", 0));
        LockActivity lock = open(LockActivity.class, lockIntent);
        // "0367" is not the stored gesture, yet the setup screen still opens. The mismatch only
        // shows after the new gesture is drawn twice, as a toast, and the backend's gesture stays
        // "01258".
        draw(lock, "0367");
        LockSetupActivity setup = openNext(lock, LockSetupActivity.class);
        draw(setup, "3452");
        draw(setup, "3452");
        waitForToast("原手势密码错误");
        assertEquals("01258", gesture());

        // The same lock screen is still open and takes a second attempt; with the right gesture a
        // fresh setup screen is started.
        draw(lock, "01258");
        Intent setupIntent = next(lock, LockSetupActivity.class).intent;
        setup = open(LockSetupActivity.class, setupIntent);
        draw(setup, "3452");
        draw(setup, "3452");
        waitUntil(setup::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(setup).getResultCode());
        assertEquals("3452", gesture());
        assertEquals(32, config().getString2("password", "").length());
        returnTo(lock, setup, setupIntent);
        assertEquals(21, shadowOf(lock).getResultCode());
    }

    @Test
    public void newGestureNeedsFourCellsTwiceAlike() {
        // Mode 101 is given directly, so the setup rules are checked without any login or backend
        // call.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LockSetupActivity.class).putExtra("mode", 101);
        LockSetupActivity setup = open(LockSetupActivity.class, intent);
        // Three cells are refused. Four cells are taken as the first drawing. A different
        // four-cell second drawing ("0145" against "0125") is refused, and the screen never
        // finishes.
        draw(setup, "012");
        assertEquals("至少连接4个点，请重新绘制", text(setup, R.id.lock_hint));
        draw(setup, "0125");
        assertEquals("请再次绘制手势密码", text(setup, R.id.lock_hint));
        draw(setup, "0145");
        assertEquals("两次绘制不一致，请重新绘制", text(setup, R.id.lock_hint));
        assertFalse(setup.isFinishing());
    }

    @Test
    public void loginOnAnotherDeviceLogsOut() throws Exception {
        loginAsSeedMember();
        // With the gesture off and the served update code marked as not wanted, neither a lock
        // screen nor an update offer comes between launch and the token check.
        config().saveBoolean("gesture", false);
        config().setNotUpdateVersionCode(backend.state().getAsJsonObject("update").get("code").getAsInt());
        // The backend's token now differs from the one the app stored. On launch MainActivity
        // finishes, clears the login and uid, and toasts the multi_device string.
        backend.state().getAsJsonObject("member").addProperty("token", "tok-other-device");
        MainActivity main = open(MainActivity.class, null);
        waitUntil(main::isFinishing);
        assertFalse(ConfigStore.isLoggedIn());
        assertNull(config().getUid());
        waitForToast(RuntimeEnvironment.getApplication().getString(R.string.multi_device));
    }

    @Test
    public void gestureResetSentOfflineClosesTheLoadingDialog() throws Exception {
        loginAsSeedMember();
        PassworkResetActivity reset = open(PassworkResetActivity.class, null);
        waitUntil(() -> backend.lastSms("13800138000") != null);
        type(reset, R.id.reset_captcha, backend.lastSms("13800138000"));
        // The network goes away just before the code is submitted, so that request fails; the
        // loading dialog has to be dismissed on that failure and not left showing.
        goOffline();
        click(reset, R.id.reset_btn_next);
        assertFalse(reset.loadingDialog.isShowing());
    }
}
