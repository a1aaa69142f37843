/*
 * Mutable holder of two cells' coordinates with no equality or checks; the constructor takes first
 * row, first column, then the second row and column.
 */
package com.rennorio.battleconnect.ui;

/**
 * Two cells a path can join.
 */
public class CellPair {
    public int firstRow;
    public int firstColumn;
    public int secondRow;
    public int secondColumn;

    public CellPair(int firstRow, int firstColumn, int secondRow, int secondColumn) {
        this.firstRow = firstRow;
        this.firstColumn = firstColumn;
        this.secondRow = secondRow;
        this.secondColumn = secondColumn;
    }
}
