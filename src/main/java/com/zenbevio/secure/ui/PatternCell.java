/*
 * Holds a dot's row and column. of creates a new object on every call and equals is not
 * overridden, so two cells for the same dot differ by reference; compare row and column instead.
 */
package com.zenbevio.secure.ui;

/**
 * One dot of the 3x3 pattern grid.
 */
public class PatternCell {
    public final int row;
    public final int column;

    private PatternCell(int row, int column) {
        this.row = row;
        this.column = column;
    }

    public static PatternCell of(int row, int column) {
        return new PatternCell(row, column);
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }
}
