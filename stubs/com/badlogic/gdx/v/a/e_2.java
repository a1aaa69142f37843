package com.badlogic.gdx.v.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Group).
public class e_2 extends Group {

    public void b(Actor actor) {
        addActor(actor);
    }

    public void b(boolean visible) {
        setVisible(visible);
    }
}
