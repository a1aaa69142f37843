package com.badlogic.gdx.v.a.k;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (ImageButton).
public class f extends ImageButton {

    public f(com.badlogic.gdx.v.a.l.f imageUp, com.badlogic.gdx.v.a.l.f imageDown) {
        super(imageUp, imageDown);
    }

    public boolean a(EventListener listener) {
        return addListener(listener);
    }

    public void b(boolean visible) {
        setVisible(visible);
    }

    public void b(float x, float y) {
        setPosition(x, y);
    }

    public void e(float y) {
        setY(y);
    }

    public float B() {
        return getX();
    }

    public float C() {
        return getY();
    }
}
