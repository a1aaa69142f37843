package com.badlogic.gdx.t;

import com.badlogic.gdx.graphics.Color;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Color).
public class b_2 extends Color {

    public static final Color e = Color.WHITE;
    public static final Color i = Color.BLACK;
    public static final Color l = Color.BLUE;
    public static final Color x = Color.YELLOW;
    public static final Color E = Color.RED;

    public b_2(int rgba8888) {
        super(rgba8888);
    }

    public b_2(float r, float g, float b, float a) {
        super(r, g, b, a);
    }
}
