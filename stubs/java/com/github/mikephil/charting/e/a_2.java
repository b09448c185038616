// Stand-in for the chart library's highlight (no served package); the app only passes null arrays.
package com.github.mikephil.charting.e;

public class a_2 {
}
