/*
 * A two-state image switch: each press plays the click sound, flips toggled and calls onToggle,
 * and draw chooses one of two regions by that flag. The size comes from the first region, and both
 * regions are drawn at that size.
 */
package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.utils.Array;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;

public abstract class ToggleTextureActor extends TextureActor {

    protected boolean toggled;
    private TextureRegion alternateRegion;

    public abstract void onToggle();

    /**
     * Needs at least two regions. The toggled value passed in decides which region shows first.
     */
    public ToggleTextureActor(Array<TextureAtlas.AtlasRegion> regions, boolean toggled) {
        super(regions.get(0));
        this.alternateRegion = regions.get(1);
        this.toggled = toggled;
        setupListener();
    }

    private void setupListener() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Assets.clickSound.play(GameConfig.soundLevel);
                // The flag flips before onToggle, so the callback sees the new state. There is no
                // touchUp handling, so the switch acts on press.
                toggled = !toggled;
                onToggle();
                return true;
            }
        });
    }

    // Draws the first region while toggled, otherwise the alternate one
    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a);
        if (isVisible()) {
            if (toggled) {
                batch.draw(region, getX(), getY(), getWidth(), getHeight());
            } else {
                batch.draw(alternateRegion, getX(), getY(), getWidth(), getHeight());
            }
        }
    }
}
