package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.utils.a_2;
import com.badlogic.gdx.v.a.f;
import com.badlogic.gdx.v.a.g;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;

public abstract class ToggleTextureActor extends TextureActor {

    protected boolean toggled;
    private n alternateRegion;

    public abstract void onToggle();

    /**
     * Needs two regions. Index 0 becomes TextureActor.region and is drawn while toggled, and index
     * 1 is drawn otherwise.
     */
    public ToggleTextureActor(a_2<m.a_2> regions, boolean toggled) {
        super(regions.get(0));
        this.alternateRegion = regions.get(1);
        this.toggled = toggled;
        setupListener();
    }

    private void setupListener() {
        a(new g() {
            @Override
            public boolean a(f event, float x, float y, int pointer, int button) {
                Assets.clickSound.play(GameConfig.soundLevel);
                // The flag flips before onToggle() runs, so the hook sees the new state.
                toggled = !toggled;
                onToggle();
                return true;
            }
        });
    }

    // Draws the first region while toggled, otherwise the alternate one
    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float delta) {
        com.badlogic.gdx.t.b_2 color = o();
        batch.a(color.a, color.b, color.c, color.d);
        // The colour is still applied when this check fails; only the region draw is skipped.
        if (E()) {
            if (toggled) {
                batch.a(region, B(), C(), A(), q());
            } else {
                batch.a(alternateRegion, B(), C(), A(), q());
            }
        }
    }
}
