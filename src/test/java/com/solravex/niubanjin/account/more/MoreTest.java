/*
 * Exercises the More screen's rows, cache clearing and update check, and the feedback form,
 * against the fake backend. Row clicks are checked only by the class of the started activity.
 * Cache clearing is checked through FileCache, and the update check through the backend's "update"
 * state, changed between two clicks. Feedback is checked both for local rejection and for what
 * reaches the backend.
 */
package com.solravex.niubanjin.account.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.solravex.niubanjin.MoreWebViewActivity;
import com.solravex.niubanjin.R;
import com.solravex.niubanjin.account.invite.InviteFriendsActivity;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.FileCache;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The More screen and the feedback form. */
public class MoreTest extends AppTestSupport {

    @Test
    public void rowsOpenTheirScreensAndClearCacheEmptiesIt() throws Exception {
        loginAsSeedMember();
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_help).performClick();
        assertEquals(HelpActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.more_invite_friends).performClick();
        assertEquals(InviteFriendsActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());
        more.findViewById(R.id.more_contact_us).performClick();
        assertEquals(MoreWebViewActivity.class.getName(), shadowOf(more).getNextStartedActivity().getComponent().getClassName());

        // Seeds an entry so the clear has something to remove; a null read after the toast proves
        // it went.
        FileCache.getInstance().putString("safe_center", "{}");
        more.findViewById(R.id.more_clear_cache).performClick();
        waitUntil(() -> "缓存已清除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(FileCache.getInstance().getAsString("safe_center"));
    }

    @Test
    public void updateCheckOffersNewerVersionElseSaysLatest() {
        // The update check runs without logging in.
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        more.findViewById(R.id.more_update).performClick();
        // With the served update state the first check shows a dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        JsonObject update = backend.state().getAsJsonObject("update");
        // A code of 1 makes the same check answer with the "latest version" toast.
        update.addProperty("code", 1);
        // The first dialog is closed so the second check starts with none showing.
        ShadowDialog.getLatestDialog().dismiss();
        more.findViewById(R.id.more_update).performClick();
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void feedbackIsCheckedThenSent() throws Exception {
        loginAsSeedMember();
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class).setup().get();
        EditText edit = suggest.findViewById(R.id.suggest_edit);
        // Two characters fall below the four-character minimum, so the check fails on the device
        // and nothing is sent.
        edit.setText("太短");
        suggest.findViewById(R.id.suggest_commit).performClick();
        waitUntil(() -> "意见不能少于4个字".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.calls("/api/more/user_feedback"));

        edit.setText("希望增加更多定期计划");
        suggest.findViewById(R.id.suggest_commit).performClick();
        // The form closes after a successful send, and the backend stores the text as feedback
        // entry 0.
        waitUntil(suggest::isFinishing);
        assertEquals("希望增加更多定期计划", backend.state().getAsJsonArray("feedback").get(0).getAsString());

        suggest.findViewById(R.id.suggest_phone_disable_relativeLayout).performClick();
        Intent dial = shadowOf(suggest).getNextStartedActivity();
        // ACTION_DIAL only opens the dialer with the number and places no call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:400"));
    }

    @Test
    public void updateCheckOfflineClosesTheLoadingDialog() throws Exception {
        MoreActivity more = Robolectric.buildActivity(MoreActivity.class).setup().get();
        // The network drops after the screen is built, so only the update request fails.
        goOffline();
        more.findViewById(R.id.more_update).performClick();
        assertFalse(more.loadingDialog.isShowing());
    }
}
