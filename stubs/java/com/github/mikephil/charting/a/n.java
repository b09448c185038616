// Stand-in for the chart library's pie data (no served package): slice labels plus one data set.
package com.github.mikephil.charting.a;

import java.util.ArrayList;

public class n {
    final ArrayList<String> labels;
    final o dataSet;

    public n(ArrayList<String> labels, o dataSet) {
        this.labels = labels;
        this.dataSet = dataSet;
    }

    public o dataSet() {
        return dataSet;
    }
}
