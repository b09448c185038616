// Stand-in for the chart library's legend (no served package): only its position is kept.
package com.github.mikephil.charting.charts;

import com.github.mikephil.charting.e.f;

public class Legend {
    f position = f.BELOW_CHART_LEFT;

    public void a(f position) {
        this.position = position;
    }
}
