package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.utils.g0;
import com.badlogic.gdx.v.a.g;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.l.f;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;

/**
 * Unlike SoundButton, there is no click action hook. Release always calls onClick(), which
 * subclasses must supply.
 */
public abstract class ClickSoundButton extends e_2 {

    public abstract void onClick();

    public ClickSoundButton(f drawable) {
        super(drawable);
        a(g0.d);
        setupListener();
    }

    private void setupListener() {
        a(new g() {
            @Override
            public boolean a(com.badlogic.gdx.v.a.f event, float x, float y, int pointer, int button) {
                Assets.clickSound.play(GameConfig.soundLevel);
                return true;
            }

            @Override
            public void b(com.badlogic.gdx.v.a.f event, float x, float y, int pointer, int button) {
                onClick();
            }
        });
    }
}
