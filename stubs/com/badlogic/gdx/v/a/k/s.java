package com.badlogic.gdx.v.a.k;

import com.badlogic.gdx.scenes.scene2d.EventListener;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (TextField).
public class s extends TextField {

    public s(String text, h style) {
        super(text, style);
    }

    // setMaxLength: declared here so that b(12) never means a size.
    public void b(int maxLength) {
        setMaxLength(maxLength);
    }

    public void a(int alignment) {
        setAlignment(alignment);
    }

    public void a(g listener) {
        setTextFieldListener(listener);
    }

    public boolean a(EventListener listener) {
        return addListener(listener);
    }

    public String Q() {
        return getText();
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

    // Stands in for the obfuscated TextField.TextFieldListener.
    public interface g extends TextFieldListener {

        void a(s textField, char c);

        @Override
        default void keyTyped(TextField textField, char c) {
            a((s) textField, c);
        }
    }

    // Stands in for the obfuscated TextField.TextFieldStyle.
    public static class h extends TextFieldStyle {
    }
}
