package com.badlogic.gdx.math;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (MathUtils).
public final class f {

    public static int c(int range) {
        return MathUtils.random(range);
    }
}
