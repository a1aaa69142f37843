package com.badlogic.gdx.v.a;

import com.badlogic.gdx.scenes.scene2d.Touchable;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Touchable).
public final class i {

    public static final Touchable disabled = Touchable.disabled;
}
