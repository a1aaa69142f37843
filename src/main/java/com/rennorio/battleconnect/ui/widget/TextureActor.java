/*
 * Holds a texture region and sizes the actor to the region's pixel dimensions. A null region
 * leaves region null and the size at zero.
 */
package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class TextureActor extends Actor {

    public TextureRegion region;

    public TextureActor(TextureRegion region) {
        if (region != null) {
            this.region = region;
            setWidth(region.getRegionWidth());
            setHeight(region.getRegionHeight());
        }
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
