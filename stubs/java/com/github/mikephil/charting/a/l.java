// Stand-in for the chart library's entry class (no served package): one value at an index.
package com.github.mikephil.charting.a;

public class l {
    final float value;
    final int index;

    public l(float value, int index) {
        this.value = value;
        this.index = index;
    }
}
