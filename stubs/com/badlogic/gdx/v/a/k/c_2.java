package com.badlogic.gdx.v.a.k;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Cell).
// Table makes its own cells, so this wraps the one q.c(..) or q.T() returns.
public class c_2 {

    private final Cell<?> cell;

    c_2(Cell<?> cell) {
        this.cell = cell;
    }

    public c_2 a(float height) {
        cell.height(height);
        return this;
    }

    public c_2 a(int align) {
        cell.align(align);
        return this;
    }

    public c_2 b(float padBottom) {
        cell.padBottom(padBottom);
        return this;
    }

    public c_2 b(int colspan) {
        cell.colspan(colspan);
        return this;
    }

    public c_2 c(float padTop) {
        cell.padTop(padTop);
        return this;
    }

    public c_2 d(float width) {
        cell.width(width);
        return this;
    }
}
