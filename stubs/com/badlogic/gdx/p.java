package com.badlogic.gdx;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Screen).
// pause() and resume() keep their real names.
public interface p extends Screen {

    void a();

    void a(float delta);

    void b(int width, int height);

    void b();

    @Override
    default void show() {
        a();
    }

    @Override
    default void render(float delta) {
        a(delta);
    }

    @Override
    default void resize(int width, int height) {
        b(width, height);
    }

    @Override
    default void hide() {
        b();
    }

    @Override
    default void dispose() {
    }
}
