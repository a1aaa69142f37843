package com.rennorio.battleconnect.menu;

import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Pause dialog. resumeButton is public and gets no click handler here.
 */
public class PauseScreen extends BaseMenu {
    public SoundButton resumeButton;

    public PauseScreen(com.badlogic.gdx.v.a.k.m stage) {
        super(stage);
    }

    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(400);
        int height = DimensionScaler.scaleDimension(200);
        int border = DimensionScaler.scaleDimension(2);

        com.badlogic.gdx.v.a.k.e_2 leftBox = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBorderName)));
        // With a scale of 1 the border box is 404 by 204 around the 400 by 200 background, with
        // the border counted on both sides.
        leftPanel.c(leftBox).d(width + border * 2).a((float) (height + border * 2));

        com.badlogic.gdx.v.a.k.e_2 rightBox = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBgName)));
        rightPanel.c(rightBox).d(width).a((float) height);
    }

    @Override
    protected void buildHeader() {
        titleBar.a(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        com.badlogic.gdx.v.a.k.h.a_2 style = new com.badlogic.gdx.v.a.k.h.a_2(Assets.mediumFont,
                assets.a(GameConfig.colorHeaderName));

        com.badlogic.gdx.v.a.k.h pausedLabel = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("game.paused"), style);

        // Uses only index 0 of Assets.btnPlay, which must not be empty. The pressed drawable is
        // the same texture with colorButtonPressedName applied.
        resumeButton = new SoundButton(new com.badlogic.gdx.v.a.l.l(Assets.btnPlay
                .get(0)), new com.badlogic.gdx.v.a.l.l(Assets.btnPlay
                .get(0)).a(assets.a(GameConfig.colorButtonPressedName)));

        contentTable.c(pausedLabel);
        contentTable.T();
        contentTable.c(resumeButton).c(DimensionScaler.scaleDimension(20));
    }
}
