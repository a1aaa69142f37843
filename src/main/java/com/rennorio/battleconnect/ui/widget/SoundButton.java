package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.v.a.g;
import com.badlogic.gdx.v.a.k.f;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;

public class SoundButton extends f {

    private Runnable clickAction;

    /**
     * Needs at least two entries. Index 0 goes to the superclass first and index 1 second.
     */
    public SoundButton(Array<TextureAtlas.AtlasRegion> regions) {
        super(new l(regions.get(0)), new l(regions.get(1)));
        setupListener();
    }

    public SoundButton(com.badlogic.gdx.v.a.l.f upDrawable, com.badlogic.gdx.v.a.l.f downDrawable) {
        super(upDrawable, downDrawable);
        setupListener();
    }

    // Plays the click sound on press; on release runs the click action if one is set, else onClick()
    private void setupListener() {
        a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.v.a.f event, float x, float y, int pointer, int button) {
                Assets.clickSound.play(GameConfig.soundLevel);
                return true;
            }

            // A set click action replaces onClick() entirely, so onClick() does not also run.
            @Override
            public void b(com.badlogic.gdx.v.a.f event, float x, float y, int pointer, int button) {
                if (clickAction != null) {
                    clickAction.run();
                } else {
                    onClick();
                }
            }
        });
    }

    public void setClickAction(Runnable action) {
        this.clickAction = action;
    }

    /**
     * Empty by default. Subclasses override it, and it only runs while no click action is set.
     */
    public void onClick() {
    }
}
