package com.badlogic.gdx.utils;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Scaling).
public final class g0 {

    public static final Scaling d = Scaling.fit;
}
