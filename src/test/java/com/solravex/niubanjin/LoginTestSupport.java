/*
 * Helpers shared by the login, lock and register tests, built on AppTestSupport's backend and
 * waitUntil. Screens are built and set up through Robolectric. The next screen comes from the
 * started-for-result queue, and a finished screen's result code is handed back to its caller. draw
 * turns a string of cell digits into touch events on the lock pattern view, and gesture reads the
 * member's gesture from backend state.
 */
package com.solravex.niubanjin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.solravex.niubanjin.gesturelock.LockPatternView;
import com.solravex.niubanjin.testing.AppTestSupport;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** Helpers of the login tests: screens started as the app starts them, gestures drawn by touch. */
abstract class LoginTestSupport extends AppTestSupport {

    /** Tests change the seed member's gesture: each starts from the seed's. */
    @Before
    public void restoreSeedGesture() {
        // Only the login account entry keyed by the seed's mobile is restored; the state's member
        // object, which gesture() reads, is not touched here.
        JsonObject seed = backend.seed("core").getAsJsonObject("member");
        backend.state().getAsJsonObject("login").getAsJsonObject("accounts")
                .getAsJsonObject(seed.get("mobile").getAsString()).add("gesturePassword", seed.get("gesturePassword"));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible, so the returned
        // screen takes clicks and view lookups at once.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next activity the screen starts for a result (waits for replies), checked by class. */
    static ShadowActivity.IntentForResult next(Activity from, Class<?> expected) {
        // Peeking lets the wait leave the queued intent in place; the get that follows removes it,
        // so each started screen can be fetched only once.
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult r = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(expected.getName(), r.intent.getComponent().getClassName());
        return r;
    }

    static <T extends Activity> T openNext(Activity from, Class<T> type) {
        return open(type, next(from, type).intent);
    }

    /** Passes a finished screen's result back to the screen that started it. */
    static void returnTo(Activity caller, Activity finished, Intent started) {
        assertEquals(true, finished.isFinishing());
        // Only the result code goes back; the result data is null, so a caller can read no extras
        // from the finished screen.
        shadowOf(caller).receiveResult(started, shadowOf(finished).getResultCode(), null);
    }

    /** Draws cells (digits 0-8, row * 3 + column) on the screen's lock_pattern. */
    static void draw(Activity a, String cells) {
        LockPatternView v = a.findViewById(R.id.lock_pattern);
        // A view never laid out has width 0. Laying it out at 600 by 600 gives cells 200 pixels
        // wide, so cell 5 is touched at x = 200 * (2 + 0.5) = 500 and y = 200 * (1 + 0.5) = 300.
        if (v.getWidth() == 0) {
            v.layout(0, 0, 600, 600);
        }
        float w = v.getWidth() / 3f, h = v.getHeight() / 3f, x = 0, y = 0;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length(); i++) {
            int c = cells.charAt(i) - '0';
            x = w * (c % 3 + 0.5f);
            y = h * (c / 3 + 0.5f);
            // The first cell sends DOWN and each later cell sends MOVE, all with one timestamp.
            // The UP below ends the drawing at the last point; an empty string sends only an UP at
            // (0, 0).
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void waitForToast(String text) {
        // Polls until the latest toast's text equals the given text; an earlier matching toast no
        // longer counts once a newer one has replaced it.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static String gesture() {
        return backend.state().getAsJsonObject("member").get("gesturePassword").getAsString();
    }
}
