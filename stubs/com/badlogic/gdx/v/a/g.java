package com.badlogic.gdx.v.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (InputListener).
public class g extends InputListener {

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return a(new f(event), x, y, pointer, button);
    }

    public boolean a(f event, float x, float y, int pointer, int button) {
        return super.touchDown(event.event, x, y, pointer, button);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        b(new f(event), x, y, pointer, button);
    }

    public void b(f event, float x, float y, int pointer, int button) {
        super.touchUp(event.event, x, y, pointer, button);
    }
}
