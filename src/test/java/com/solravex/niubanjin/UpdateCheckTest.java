/*
 * Checks the update offer that MainActivity shows as a DialogFragment tagged newUpdate, with the
 * seed member logged in and the gesture lock turned off. The served version is offered until the
 * second button stores its code, and a forced update hides that button. A served code of 26 brings
 * no offer. Recreating the screen leaves exactly one offer dialog. Before asserting that no dialog
 * appeared, each repeat launch waits for the second app_info call and idles another 500 ms.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solravex.niubanjin.testing.AppTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class UpdateCheckTest extends AppTestSupport {

    @Before
    public void loggedInWithoutGesture() throws Exception {
        loginAsSeedMember();
        config().saveBoolean("gesture", false);
    }

    /**
     * Looks the dialog up in the platform fragment manager, which is not the support manager used
     * for the register fragment; it returns null before any offer is made.
     */
    private static DialogFragment updateDialog(MainActivity main) {
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("newUpdate");
    }

    @Test
    public void newerVersionIsOfferedUntilSkipped() {
        MainActivity main = launchMain();
        waitUntil(() -> updateDialog(main) != null && updateDialog(main).getDialog() != null);
        View dialog = updateDialog(main).getDialog().getWindow().getDecorView();
        assertTrue(((TextView) dialog.findViewById(R.id.version_name)).getText().toString().contains("2.7.0"));
        // Clicking button2 declines the offer; after that the config holds 27 as the version not
        // to update to.
        dialog.findViewById(R.id.button2).performClick();
        waitUntil(() -> config().getNotUpdateVersionCode() == 27);

        MainActivity again = launchMain();
        // Until the second app_info call is counted, a missing dialog proves nothing; the extra
        // 500 ms lets that reply be handled.
        waitUntil(() -> backend.calls("/api/more/app_info") == 2);
        idleFor(500);
        assertNull(updateDialog(again));
    }

    @Test
    public void forcedUpdateHasNoNotNowAndTheSameVersionNoPrompt() {
        JsonObject update = backend.state().getAsJsonObject("update");
        update.addProperty("force", true);
        MainActivity main = launchMain();
        waitUntil(() -> updateDialog(main) != null && updateDialog(main).getDialog() != null);
        assertEquals(View.GONE, updateDialog(main).getDialog().getWindow().getDecorView()
                .findViewById(R.id.button2).getVisibility());

        // The force flag stays set, so the missing dialog comes from code 26 alone.
        update.addProperty("code", 26);
        MainActivity current = launchMain();
        waitUntil(() -> backend.calls("/api/more/app_info") == 2);
        idleFor(500);
        assertNull(updateDialog(current));
    }

    @Test
    public void anOfferShownWhenTheScreenIsRecreatedIsMadeAgain() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        waitUntil(() -> updateDialog(screen.get()) != null && updateDialog(screen.get()).getDialog() != null);
        screen.recreate();
        waitUntil(() -> backend.calls("/api/more/app_info") == 2 && updateDialog(screen.get()) != null
                && updateDialog(screen.get()).getDialog() != null);
        // After recreate only one DialogFragment may exist, so the restored offer and the one made
        // from the second app_info reply must not both stay.
        assertEquals(1, screen.get().getFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DialogFragment).count());
    }
}
