/*
 * TextureActor subclass that stretches the region to the actor's bounds and applies the actor's
 * colour.
 */
package com.rennorio.battleconnect.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.rennorio.battleconnect.ui.widget.TextureActor;

/**
 * Draws its region stretched to its bounds, so a narrower width shows a shorter bar.
 */
public class RegionActor extends TextureActor {

    public RegionActor(TextureAtlas.AtlasRegion region) {
        super(region);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The actor's alpha is multiplied by parentAlpha, so fades on the actor or its parents
        // apply; the batch keeps this colour after the call.
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getWidth(), getHeight());
    }
}
