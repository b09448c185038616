/*
 * Static entry points that post toast work to the main looper, so callers on any thread can show
 * messages. The text variants ignore null or empty text. The String shortcuts give a short,
 * centered toast through CenteredToastRunnable, the CharSequence form with a duration uses
 * ToastRunnable, and resource ids go to ToastRunnable2.
 */
package com.solravex.niubanjin.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared by the runnables and guarded by toastLock, so one Toast reference is reused across
     * messages.
     */
    static Toast toast = null;
    static Object toastLock = new Object();

    public static void showToast(int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId, int duration) {
        mainHandler.post(new ToastRunnable2(resId, duration));
    }

    public static void showToast(CharSequence text, int duration) {
        if (text == null || text.equals("")) return;

        mainHandler.post(new ToastRunnable(text, duration));
    }

    public static void showToast(CharSequence text, int duration, boolean flag) {
        if (text == null || text.equals("")) return;

        mainHandler.post(new CenteredToastRunnable(text, duration, flag));
    }

    public static void showToast(String text) {
        // A plain String always becomes a LENGTH_SHORT toast with centering on.
        showToast(text, true);
    }

    public static void showToast(String text, boolean flag) {
        showToast(text, Toast.LENGTH_SHORT, flag);
    }
}
