// Stand-in for the chart library's text utility (no served package): a number string, "0" when empty.
package com.github.mikephil.charting.e;

public class l {
    public static String a(String s) {
        return s == null || s.trim().length() == 0 ? "0" : s;
    }
}
