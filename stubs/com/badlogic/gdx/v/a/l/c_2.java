package com.badlogic.gdx.v.a.l;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (ClickListener).
public class c_2 extends ClickListener {

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return a(new com.badlogic.gdx.v.a.f(event), x, y, pointer, button);
    }

    public boolean a(com.badlogic.gdx.v.a.f event, float x, float y, int pointer, int button) {
        return super.touchDown(event.event, x, y, pointer, button);
    }
}
