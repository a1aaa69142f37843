package com.badlogic.gdx.v.a.k;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Table).
public class q extends Table {

    public c_2 c(Actor actor) {
        return new c_2(add(actor));
    }

    public c_2 T() {
        return new c_2(row());
    }

    public void a(com.badlogic.gdx.v.a.l.f background) {
        setBackground(background);
    }

    public void b(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }
}
