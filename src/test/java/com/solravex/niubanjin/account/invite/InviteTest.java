/*
 * Covers the invite-friends screen and the invite records it opens. With the seeded member logged
 * in, the screen fetches the invitation, shows the code and success count, and caches it under
 * "my_invitation". The code is copied to the clipboard and shared through a chooser. One test
 * waits for that cache before opening the records screen from the success row. Offline, the screen
 * must still close its loading dialog.
 */
package com.solravex.niubanjin.account.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.solravex.niubanjin.R;
import com.solravex.niubanjin.testing.AppTestSupport;
import com.solravex.niubanjin.utils.FileCache;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Invite friends and the invite records. */
public class InviteTest extends AppTestSupport {

    @Test
    public void showsServedInvitationCopiesCodeAndShares() throws Exception {
        loginAsSeedMember();
        // The cache entry starts empty, so the code shown later came from the server.
        assertEquals(null, FileCache.getInstance().getAsJSON("my_invitation"));
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        TextView code = invite.findViewById(R.id.invite_friend_code);
        waitUntil(() -> "NB8866".equals(code.getText().toString()));
        assertEquals("2", ((TextView) invite.findViewById(R.id.invite_friend_success)).getText().toString());

        invite.findViewById(R.id.invite_friend_copy).performClick();
        ClipboardManager clip = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("NB8866", clip.getText().toString());

        invite.findViewById(R.id.invite_friend_commit).performClick();
        // The chooser is started through the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent chooser = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The chooser wraps the real send intent in EXTRA_INTENT, and its text carries the code.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("NB8866"));
    }

    @Test
    public void recordsListSucceededAndFailedInvitations() throws Exception {
        loginAsSeedMember();
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        // The records screen is opened only once the invitation is cached.
        waitUntil(() -> FileCache.getInstance().getAsJSON("my_invitation") != null);
        invite.findViewById(R.id.invite_friend_success_disable_relativeLayout).performClick();
        Intent records = shadowOf(invite).getNextStartedActivity();
        InviteRecordActivity activity = Robolectric.buildActivity(InviteRecordActivity.class, records).setup().get();
        RecyclerView list = activity.findViewById(R.id.invite_record_success_fragment_recyclerView);
        // The count is asserted right after setup with no wait, and equals the served success
        // count of 2.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("邀请成功", activity.successTab.getText().toString());
        assertEquals("邀请失败", activity.failTab.getText().toString());
        activity.findViewById(R.id.invite_record_radiobutton2).performClick();
        // The second radio button moves the pager to page 1, the failed tab.
        waitUntil(() -> ((android.support.v4.view.ViewPager) activity.findViewById(R.id.invite_record_viewpager)).getCurrentItem() == 1);
    }

    @Test
    public void openedOfflineClosesTheLoadingDialog() throws Exception {
        goOffline();
        InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
        // Checked right after setup with no wait: an offline failure must close the loading
        // dialog.
        assertFalse(invite.loadingDialog.isShowing());
    }
}
