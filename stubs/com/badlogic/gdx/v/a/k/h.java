package com.badlogic.gdx.v.a.k;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Label).
public class h extends Label {

    public h(CharSequence text, a_2 style) {
        super(text, style);
    }

    public void a(CharSequence text) {
        setText(text);
    }

    public void a(Color color) {
        setColor(color);
    }

    // Alignment, not the real setText(int).
    public void a(int alignment) {
        setAlignment(alignment);
    }

    public void c(boolean wrap) {
        setWrap(wrap);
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

    // Stands in for the obfuscated Label.LabelStyle.
    public static class a_2 extends LabelStyle {

        public a_2(BitmapFont font, Color fontColor) {
            super(font, fontColor);
        }
    }
}
