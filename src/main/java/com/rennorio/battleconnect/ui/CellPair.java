package com.rennorio.battleconnect.ui;

/**
 * Two cells a path can join.
 */
public class CellPair {
    public int firstColumn;
    public int firstRow;
    public int secondColumn;
    public int secondRow;

    public CellPair(int firstColumn, int firstRow, int secondColumn, int secondRow) {
        this.firstColumn = firstColumn;
        this.firstRow = firstRow;
        this.secondColumn = secondColumn;
        this.secondRow = secondRow;
    }
}
