/*
 * An image button with pressed and released drawables that plays the click sound on press. What
 * happens on release comes from a Runnable set through setClickAction, or else from an overridden
 * onClick.
 */
package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;

public class SoundButton extends ImageButton {

    private Runnable clickAction;

    /**
     * Region 0 becomes the up image and region 1 the down image, so the array needs at least two
     * entries.
     */
    public SoundButton(Array<TextureAtlas.AtlasRegion> regions) {
        super(new TextureRegionDrawable(regions.get(0)), new TextureRegionDrawable(regions.get(1)));
        setupListener();
    }

    public SoundButton(Drawable upDrawable, Drawable downDrawable) {
        super(upDrawable, downDrawable);
        setupListener();
    }

    // Plays the click sound on press; on release runs the click action if one is set, else onClick()
    private void setupListener() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Assets.clickSound.play(GameConfig.soundLevel);
                // Returning true claims the touch, so touchUp is delivered to this listener.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (clickAction != null) {
                    clickAction.run();
                } else {
                    onClick();
                }
            }
        });
    }

    /**
     * Passing null switches release handling back to onClick.
     */
    public void setClickAction(Runnable action) {
        this.clickAction = action;
    }

    /**
     * Empty by default, so a button with neither an action nor an override only plays the sound.
     */
    public void onClick() {
    }
}
