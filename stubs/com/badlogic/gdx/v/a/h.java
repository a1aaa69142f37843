package com.badlogic.gdx.v.a;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.w0.a_2;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Stage).
public class h extends Stage {

    public h(a_2 viewport) {
        super(viewport);
    }

    public void a(Actor actor) {
        addActor(actor);
    }

    public void b(float delta) {
        act(delta);
    }

    public void q() {
        draw();
    }

    // Every h is built with an a_2 viewport.
    public a_2 y() {
        return (a_2) getViewport();
    }

    public boolean c(Actor actor) {
        return setKeyboardFocus(actor);
    }
}
