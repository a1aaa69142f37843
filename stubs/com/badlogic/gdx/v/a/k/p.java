package com.badlogic.gdx.v.a.k;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Stack).
public class p extends Stack {

    public void b(Actor actor) {
        addActor(actor);
    }

    public void b(boolean visible) {
        setVisible(visible);
    }

    public void b(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }
}
