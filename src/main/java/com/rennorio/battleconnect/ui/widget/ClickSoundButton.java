/*
 * An image that acts as a button: a press plays the click sound at GameConfig.soundLevel, and the
 * release calls the subclass's onClick.
 */
package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Scaling;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;

public abstract class ClickSoundButton extends Image {

    public abstract void onClick();

    public ClickSoundButton(Drawable drawable) {
        super(drawable);
        // Fit scaling keeps the picture's aspect ratio inside whatever cell size the menu gives
        // it.
        setScaling(Scaling.fit);
        setupListener();
    }

    private void setupListener() {
        addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                Assets.clickSound.play(GameConfig.soundLevel);
                // Returning true makes scene2d send the matching touchUp here, so onClick runs on
                // release even if the pointer has left the image.
                return true;
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                onClick();
            }
        });
    }
}
