/*
 * Mutable cell holder; the constructor takes column before row, unlike CellPair.
 */
package com.rennorio.battleconnect.ui;

/**
 * A board cell on a path between two tiles.
 */
public class Point {
    public int column;
    public int row;

    public Point(int column, int row) {
        this.column = column;
        this.row = row;
    }
}
