package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.v.a.b_2;

public class TextureActor extends b_2 {

    public TextureRegion region;

    public TextureActor(TextureRegion region) {
        // A null region is accepted: region stays null and the two calls below are skipped.
        if (region != null) {
            this.region = region;
            c(region.getRegionWidth());
            b(region.getRegionHeight());
        }
    }

    @Override
    public void a(float delta) {
        super.a(delta);
    }
}
