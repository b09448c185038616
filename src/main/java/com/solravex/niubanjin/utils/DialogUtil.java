/*
 * Shows a dialog only if its activity is non-null and not finishing, so show() is never called for
 * a window that is going away.
 */
package com.solravex.niubanjin.utils;

import android.app.Activity;
import android.app.Dialog;

public class DialogUtil {
    public static void showDialog(Dialog dialog, Activity activity) {
        if (activity == null || activity.isFinishing())
            return;

        dialog.show();
    }
}
