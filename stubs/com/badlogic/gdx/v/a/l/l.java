package com.badlogic.gdx.v.a.l;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (TextureRegionDrawable).
public class l extends TextureRegionDrawable implements f {

    public l(TextureRegion region) {
        super(region);
    }

    // tint() makes a SpriteDrawable; this copy of it is also an f.
    public f a(Color tint) {
        return new Tinted((SpriteDrawable) tint(tint));
    }

    private static class Tinted extends SpriteDrawable implements f {

        Tinted(SpriteDrawable drawable) {
            super(drawable);
        }
    }
}
