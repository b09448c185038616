/*
 * Tests the safety centre and the trade-password screens with the seeded member logged in. The
 * centre loads its data from safe_center and toggles the gesture lock in config. Its rows start
 * the lock, authentication and bank-card screens, and exiting logs out. The password tests send
 * both a wrong and a right credential and read the backend's stored tradePassword to see which one
 * took effect. The offline tests check that each request's loading dialog closes.
 */
package com.solravex.niubanjin.account.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.solravex.niubanjin.MainActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.more.safe.AlterRollOutPsdActivity;
import com.solravex.niubanjin.account.more.safe.AuthenticationActivity;
import com.solravex.niubanjin.account.more.safe.ForgetRollOutPsdActivity;
import com.solravex.niubanjin.account.more.safe.ManageBankCardActivity;
import com.solravex.niubanjin.gesturelock.LockActivity;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.ConfigStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The safety centre and the trade password screens. */
public class SafeTest extends AppTestSupport {

    /**
     * Class name of the activity the last click started; throws if nothing was started.
     */
    private String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsServedDataTogglesGestureAndOpensRows() throws Exception {
        loginAsSeedMember();
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        TextView tail = safe.findViewById(R.id.safe_manage_bankcard_end);
        waitUntil(() -> "尾号2233".equals(tail.getText().toString()));
        assertEquals("张三", ((TextView) safe.findViewById(R.id.safe_username).findViewById(R.id.safe_username_phone)).getText().toString());
        assertEquals("已认证", ((TextView) safe.findViewById(R.id.safe_authentication).findViewById(R.id.safe_authentication_already)).getText().toString());
        // Views use identity equality, so this proves the tail text sits inside the bank card row.
        assertEquals(tail, safe.findViewById(R.id.safe_manage_bankcard).findViewById(R.id.safe_manage_bankcard_end));

        safe.findViewById(R.id.safe_manage_gesture_psd).performClick();
        // Each getBoolean default is the opposite of the expected value, so the first click must
        // write false and the second true.
        assertFalse(config().getBoolean("gesture", true));
        safe.findViewById(R.id.safe_manage_gesture_psd).performClick();
        assertTrue(config().getBoolean("gesture", false));

        safe.findViewById(R.id.safe_manage_gesture_psd_change).performClick();
        Intent lock = shadowOf(safe).getNextStartedActivity();
        assertEquals(LockActivity.class.getName(), lock.getComponent().getClassName());
        // The gesture change row starts the lock screen in mode 102.
        assertEquals(102, lock.getIntExtra("mode", 0));
        safe.findViewById(R.id.safe_authentication).performClick();
        assertEquals(AuthenticationActivity.class.getName(), next(safe));
        safe.findViewById(R.id.safe_manage_bankcard).performClick();
        Intent card = shadowOf(safe).getNextStartedActivity();
        assertEquals(ManageBankCardActivity.class.getName(), card.getComponent().getClassName());
        ManageBankCardActivity manage = Robolectric.buildActivity(ManageBankCardActivity.class, card).setup().get();
        // The served bank name maps to the bank_gongshang icon.
        assertEquals(R.mipmap.bank_gongshang, shadowOf(((android.widget.ImageView) manage.findViewById(R.id.manage_bank_type)).getDrawable()).getCreatedFromResId());
        // The screen is rebuilt from the same intent with a different bankName to see what it
        // shows then.
        card.putExtra("bankName", "某农村商业银行");
        manage = Robolectric.buildActivity(ManageBankCardActivity.class, card).setup().get();
        assertEquals(card.getStringExtra("bankCardNumber"), ((TextView) manage.findViewById(R.id.safe_manage_bankcard_name)).getText().toString());

        safe.findViewById(R.id.safe_exit_login).performClick();
        assertEquals(MainActivity.class.getName(), next(safe));
        // Exit clears both the logged-in flag and the token before returning to the main screen.
        assertFalse(ConfigStore.isLoggedIn());
        assertNull(config().getToken());
        assertTrue(safe.isFinishing());
    }

    @Test
    public void tradePasswordScreensNeedAuthentication() throws Exception {
        loginAsSeedMember();
        // Set before the screen loads, so the safe_center answer marks the member as not
        // authenticated.
        backend.state().getAsJsonObject("member").addProperty("authentication", 0);
        SafeActivity safe = Robolectric.buildActivity(SafeActivity.class).setup().get();
        // Waits for the load to finish so the row click sees the unauthenticated state.
        waitUntil(() -> backend.calls("/api/more/safe_center") == 1 && !safe.loadingDialog.isShowing());
        safe.findViewById(R.id.safe_alter_rollout_psd).performClick();
        waitUntil(() -> "请先实名认证".equals(ShadowToast.getTextOfLatestToast()));
        // A null next activity shows the click was refused with a toast, not a screen.
        assertNull(shadowOf(safe).getNextStartedActivity());
    }

    @Test
    public void changeTradePasswordChecksTheOldOne() throws Exception {
        loginAsSeedMember();
        AlterRollOutPsdActivity alter = Robolectric.buildActivity(AlterRollOutPsdActivity.class).setup().get();
        ((EditText) alter.findViewById(R.id.safe_alter_rollout_psd_old)).setText("000000");
        ((EditText) alter.findViewById(R.id.safe_alter_rollout_psd_new)).setText("654321");
        ((EditText) alter.findViewById(R.id.safe_alter_rollout_psd_new2)).setText("654321");
        alter.findViewById(R.id.safe_alter_rollout_psd_commit).performClick();
        // With old password 000000 a dialog appears, while the stored password stays 123456.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals("123456", backend.state().getAsJsonObject("member").get("tradePassword").getAsString());

        ((EditText) alter.findViewById(R.id.safe_alter_rollout_psd_old)).setText("123456");
        alter.findViewById(R.id.safe_alter_rollout_psd_commit).performClick();
        waitUntil(() -> "654321".equals(backend.state().getAsJsonObject("member").get("tradePassword").getAsString()));
    }

    @Test
    public void forgottenTradePasswordIsResetWithTheSmsCode() throws Exception {
        loginAsSeedMember();
        ForgetRollOutPsdActivity forget = Robolectric.buildActivity(ForgetRollOutPsdActivity.class).setup().get();
        assertEquals("13800138000", ((TextView) forget.findViewById(R.id.safe_forget_rollout_psd_phone)).getText().toString());
        forget.findViewById(R.id.safe_forget_rollout_psd_verification_code_gain).performClick();
        waitUntil(() -> backend.lastSms("13800138000") != null);
        ((EditText) forget.findViewById(R.id.safe_forget_rollout_psd_new)).setText("112233");
        ((EditText) forget.findViewById(R.id.safe_forget_rollout_psd_new2)).setText("112233");
        EditText code = forget.findViewById(R.id.safe_forget_rollout_psd_verification_code);
        // Picks whichever of 0000 and 1111 differs from the sent code: if the SMS was 0000 the
        // entry is 1111, otherwise 0000, so the first commit is always wrong.
        code.setText(backend.lastSms("13800138000").equals("0000") ? "1111" : "0000");
        forget.findViewById(R.id.safe_forget_rollout_psd_commit).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        code.setText(backend.lastSms("13800138000"));
        forget.findViewById(R.id.safe_forget_rollout_psd_commit).performClick();
        // With the real SMS code the reset goes through and stores 112233.
        waitUntil(() -> "112233".equals(backend.state().getAsJsonObject("member").get("tradePassword").getAsString()));
    }

    @Test
    public void tradePasswordChangeOfflineClosesTheLoadingDialog() throws Exception {
        loginAsSeedMember();
        AlterRollOutPsdActivity alter = Robolectric.buildActivity(AlterRollOutPsdActivity.class).setup().get();
        ((EditText) alter.findViewById(R.id.safe_alter_rollout_psd_old)).setText("123456");
        ((EditText) alter.findViewById(R.id.safe_alter_rollout_psd_new)).setText("654321");
        ((EditText) alter.findViewById(R.id.safe_alter_rollout_psd_new2)).setText("654321");
        // Fields are filled first so the commit passes the local checks and actually reaches the
        // failing network.
        goOffline();
        alter.findViewById(R.id.safe_alter_rollout_psd_commit).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void smsCodeAskedOfflineClosesTheLoadingDialog() throws Exception {
        loginAsSeedMember();
        ForgetRollOutPsdActivity forget = Robolectric.buildActivity(ForgetRollOutPsdActivity.class).setup().get();
        goOffline();
        forget.findViewById(R.id.safe_forget_rollout_psd_verification_code_gain).performClick();
        // The latest dialog is the loading dialog, and the offline failure must close it.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
