// Stand-in for the chart library's legend position (no served package).
package com.github.mikephil.charting.e;

public enum f {
    NONE, BELOW_CHART_LEFT
}
