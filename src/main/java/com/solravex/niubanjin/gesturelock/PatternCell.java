package com.solravex.niubanjin.gesturelock;

/**
 * One dot of the 3x3 gesture grid.
 */
public class PatternCell {
    final int row;
    final int column;

    PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

}
