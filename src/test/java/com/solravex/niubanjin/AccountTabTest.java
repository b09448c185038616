/*
 * Robolectric tests of the account tab, the third tab of MainActivity, run against the backend
 * state AppTestSupport holds. They check that an anonymous user is sent to RegisterActivity from
 * both the menu grid and the news icon. They also check that a logged-in member sees the wallet
 * total and an animated news icon until all news is read. The last test checks that a token
 * changed on the backend ends the session and leads to SplashActivity.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.solravex.niubanjin.testing.AppTestSupport;

import org.junit.Test;

public class AccountTabTest extends AppTestSupport {

    @Test
    public void menuAndNewsAskAnonymousToLogIn() {
        MainActivity main = launchMain();
        AccountFragment account = (AccountFragment) tab(main, 2);
        GridView grid = account.getView().findViewById(R.id.account_grid);
        // getNextStartedActivity returns started intents one at a time, so each assertion reads
        // the activity started by the click just before it.
        grid.performItemClick(null, 0, 0);
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        account.leftIcon.performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberAssetsAndUnreadNewsShowWhenLoggedIn() throws Exception {
        loginAsSeedMember();
        // The backend value is changed before launchMain, so the amount the tab loads is
        // "6000.00".
        backend.state().getAsJsonObject("member").addProperty("walletTotalAssets", "6000.00");
        MainActivity main = launchMain();
        AccountFragment account = (AccountFragment) tab(main, 2);
        // The condition covers both the amount and the news animation, so the checks below run
        // only once each is shown.
        waitUntil(() -> main.findViewById(R.id.wallet_total_amount) != null
                && "6000.00".equals(((TextView) main.findViewById(R.id.wallet_total_amount)).getText().toString())
                && account.leftIcon.getAnimation() == account.newsAnimation);
        assertTrue(account.pendingUrl.contains("收益到账通知"));

        // Marking every news item read and refreshing must stop the icon's animation.
        for (JsonElement n : backend.state().getAsJsonArray("news")) {
            n.getAsJsonObject().addProperty("read", 1);
        }
        main.refreshNoticeIfLoggedIn();
        waitUntil(() -> account.leftIcon.getAnimation() == null);
    }

    @Test
    public void tokenUsedElsewhereLogsOut() throws Exception {
        loginAsSeedMember();
        // The backend now holds a token different from the one stored at login.
        backend.state().getAsJsonObject("member").addProperty("token", "tok-other-device");
        MainActivity main = launchMain();
        waitUntil(main::isFinishing);
        assertNull(config().getUid());
        Intent next = shadowOf(main).getNextStartedActivity();
        // Started intents are drained until SplashActivity turns up; if none of them is that
        // activity, next ends as null and assertNotNull fails.
        while (next != null && !next.getComponent().getClassName().equals(SplashActivity.class.getName())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull(next);
    }
}
