package com.badlogic.gdx.v.a.k;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Scaling;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Image).
public class e_2 extends Image {

    public e_2() {
    }

    public e_2(com.badlogic.gdx.v.a.l.f drawable) {
        super(drawable);
    }

    public void a(com.badlogic.gdx.v.a.l.f drawable) {
        setDrawable(drawable);
    }

    public void a(Scaling scaling) {
        setScaling(scaling);
    }

    public void a(int align) {
        setAlign(align);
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

    public void b(float x, float y, float width, float height) {
        setBounds(x, y, width, height);
    }

    public void e(float y) {
        setY(y);
    }

    public float C() {
        return getY();
    }
}
