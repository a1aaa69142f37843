package com.badlogic.gdx.graphics.g2d;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Batch).
// libGDX draws with its own Batch, so this wraps it.
public class a_2 {

    public final Batch batch;

    public a_2(Batch batch) {
        this.batch = batch;
    }

    public void a(float r, float g, float b, float a) {
        batch.setColor(r, g, b, a);
    }

    public void a(TextureRegion region, float x, float y, float width, float height) {
        batch.draw(region, x, y, width, height);
    }
}
