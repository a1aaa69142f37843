package com.badlogic.gdx.v.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Skin).
public class m extends Skin {

    public Color a(String name) {
        return getColor(name);
    }
}
