package com.badlogic.gdx.v.a;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.a_2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Actor).
// The real act/draw hand on to a(float)/a(a_2, float), whose own bodies hand back to Actor's,
// so a subclass may override either name.
public class b_2 extends Actor {

    @Override
    public void act(float delta) {
        a(delta);
    }

    public void a(float delta) {
        super.act(delta);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        a(new a_2(batch), parentAlpha);
    }

    public void a(a_2 batch, float parentAlpha) {
        super.draw(batch.batch, parentAlpha);
    }

    public boolean a(EventListener listener) {
        return addListener(listener);
    }

    public void a(Touchable touchable) {
        setTouchable(touchable);
    }

    public void b(boolean visible) {
        setVisible(visible);
    }

    public void b(float height) {
        setHeight(height);
    }

    public void c(float width) {
        setWidth(width);
    }

    public void b(float x, float y) {
        setPosition(x, y);
    }

    public boolean E() {
        return isVisible();
    }

    public float A() {
        return getWidth();
    }

    public float q() {
        return getHeight();
    }

    public float B() {
        return getX();
    }

    public float C() {
        return getY();
    }
}
