package com.badlogic.gdx.v.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (InputEvent).
// libGDX pools its own events, so this wraps the one being handled.
public class f {

    public final InputEvent event;

    public f(InputEvent event) {
        this.event = event;
    }
}
