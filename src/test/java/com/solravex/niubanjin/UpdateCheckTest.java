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

public class UpdateCheckTest extends AppTestSupport {

    @Before
    public void loggedInWithoutGesture() throws Exception {
        loginAsSeedMember();
        config().saveBoolean("gesture", false);
    }

    private static DialogFragment updateDialog(MainActivity main) {
        return (DialogFragment) main.getFragmentManager().findFragmentByTag("newUpdate");
    }

    @Test
    public void newerVersionIsOfferedUntilSkipped() {
        MainActivity main = launchMain();
        waitUntil(() -> updateDialog(main) != null && updateDialog(main).getDialog() != null);
        View dialog = updateDialog(main).getDialog().getWindow().getDecorView();
        assertTrue(((TextView) dialog.findViewById(R.id.version_name)).getText().toString().contains("2.7.0"));
        dialog.findViewById(R.id.button2).performClick();
        waitUntil(() -> config().getNotUpdateVersionCode() == 27);

        MainActivity again = launchMain();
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

        update.addProperty("code", 26);
        MainActivity current = launchMain();
        waitUntil(() -> backend.calls("/api/more/app_info") == 2);
        idleFor(500);
        assertNull(updateDialog(current));
    }
}
