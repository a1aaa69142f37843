package com.badlogic.gdx.v.a.l;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Drawable).
public interface f extends Drawable {
}
