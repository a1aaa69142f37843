package com.badlogic.gdx.utils.w0;

import com.badlogic.gdx.utils.viewport.ExtendViewport;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (ExtendViewport).
public class a_2 extends ExtendViewport {

    public a_2(float minWorldWidth, float minWorldHeight, float maxWorldWidth, float maxWorldHeight) {
        super(minWorldWidth, minWorldHeight, maxWorldWidth, maxWorldHeight);
    }

    public void a(int screenWidth, int screenHeight, boolean centerCamera) {
        update(screenWidth, screenHeight, centerCamera);
    }

    public float g() {
        return getWorldWidth();
    }

    public float f() {
        return getWorldHeight();
    }
}
