// Stand-in for the chart library's pie data set (no served package): entries, slice space, colours.
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class o {
    final ArrayList<l> entries;
    final String label;
    float sliceSpace;
    ArrayList<Integer> colors = new ArrayList<Integer>();

    public o(ArrayList<l> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /** Sets the gap between slices, in degrees. */
    public void a(float space) {
        sliceSpace = space;
    }

    /** Sets the slice colours, by position. */
    public void a(ArrayList<Integer> colors) {
        this.colors = colors;
    }

    public int size() {
        return entries.size();
    }

    public float value(int i) {
        return entries.get(i).value;
    }

    public int color(int i) {
        return colors.isEmpty() ? 0xff888888 : colors.get(i % colors.size());
    }

    public float sliceSpace() {
        return sliceSpace;
    }
}
