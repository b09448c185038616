package com.solravex.niubanjin;

import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * One page of MainActivity's tab strip: title, coloured and gray icon, and the fragment shown.
 */
public class TabInfo {
    public String title;
    public int iconRes;
    public int badgeRes;
    public Fragment fragment;

    public TabInfo(Context context) {
    }
}
