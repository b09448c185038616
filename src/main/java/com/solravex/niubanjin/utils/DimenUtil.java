/*
 * Converts dp and sp to whole pixels through the app's display metrics; sp uses scaledDensity,
 * which includes the user's font scale.
 */
package com.solravex.niubanjin.utils;

import android.content.res.Resources;

public class DimenUtil {
    public static int dpToPx(float dp) {
        Resources r = App.getInstance().getApplicationContext().getResources();
        float pxRate = r.getDisplayMetrics().density;
        return (int) (dp * pxRate + 0.5f);
    }

    public static int spToPx(float sp) {
        Resources r = App.getInstance().getResources();
        float pxRate = r.getDisplayMetrics().scaledDensity;
        // For example, 14 sp at scaledDensity 2.0 gives 28 + 0.5 = 28.5, which truncates to 28.
        return (int) (sp * pxRate + 0.5f);
    }
}
