package com.rennorio.battleconnect.menu;

import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;
import com.rennorio.battleconnect.ui.widget.ToggleTextureActor;

/**
 * Main menu dialog. playButton and the five option buttons are public fields. The sound toggle
 * handles its own clicks inside buildContent.
 */
public class MainMenuScreen extends BaseMenu {
    public SoundButton playButton;
    public SoundButton continueButton;
    public SoundButton blockButton;
    public SoundButton helpButton;
    public SoundButton themeButton;
    public SoundButton exitButton;

    public MainMenuScreen(com.badlogic.gdx.v.a.k.m stage) {
        super(stage);
    }

    @Override
    public void buildLayout() {
        int panelWidth = DimensionScaler.scaleDimension(500);
        int panelHeight = DimensionScaler.scaleDimension(345);
        int borderThickness = DimensionScaler.scaleDimension(2);

        // Left Panel (Border)
        com.badlogic.gdx.v.a.k.e_2 leftBox = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBorderName)));
        // The border box is two borderThickness larger than the background box in each dimension,
        // one per side. With a scale of 1 that is 504 by 349 around 500 by 345.
        leftPanel.c(leftBox).d(panelWidth + borderThickness * 2).a((float) (panelHeight + borderThickness * 2));

        // Right Panel (Background)
        com.badlogic.gdx.v.a.k.e_2 rightBox = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBgName)));
        rightPanel.c(rightBox).d(panelWidth).a((float) panelHeight);
    }

    @Override
    protected void buildHeader() {
        titleBar.a(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        com.badlogic.gdx.v.a.k.h.a_2 headerStyle = new com.badlogic.gdx.v.a.k.h.a_2(Assets.mediumFont,
                assets.a(GameConfig.colorHeaderName));
        com.badlogic.gdx.v.a.k.h.a_2 style = new com.badlogic.gdx.v.a.k.h.a_2(Assets.smallFont,
                assets.a(GameConfig.colorContentName));

        com.badlogic.gdx.v.a.k.h title = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("menu"), headerStyle);
        com.badlogic.gdx.v.a.k.h soundLabel = new com.badlogic.gdx.v.a.k.h(
                GameConfig.soundLevel == 1.0f ? Assets.bundle.get("sound.off") : Assets.bundle.get("sound.on"), style);
        soundLabel.a(1); // Center alignment
        com.badlogic.gdx.v.a.k.h themeLabel = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("theme"), style);
        com.badlogic.gdx.v.a.k.h blockLabel = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("block"), style);
        com.badlogic.gdx.v.a.k.h backgroundLabel = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("background"), style);
        com.badlogic.gdx.v.a.k.h scoreLabel = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("new.game"), style);
        com.badlogic.gdx.v.a.k.h helpLabel = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("quit"), style);

        com.badlogic.gdx.v.a.k.e_2 drawableLine = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(com.badlogic.gdx.t.b_2.e));

        playButton = new SoundButton(Assets.btnClose);

        ToggleTextureActor soundButton = new ToggleTextureActor(Assets.btnSound, GameConfig.soundLevel == 1.0f) {
            @Override
            public void onToggle() {
                // The new state is saved under "sound" before the label text changes. soundLabel
                // is read inside this anonymous class, so it must stay effectively final.
                ScorePrefs.setBoolean("sound", toggled);
                soundLabel.a(toggled ? Assets.bundle.get("sound.off") : Assets.bundle.get("sound.on"));
            }
        };

        // Each option button uses only index 0 of its texture list, so those lists must not be
        // empty. The second drawable is the same texture with colorButtonPressedName applied.
        continueButton = new SoundButton(new com.badlogic.gdx.v.a.l.l(Assets.btnTheme
                .get(0)), new com.badlogic.gdx.v.a.l.l(Assets.btnTheme.get(0))
                .a(assets.a(GameConfig.colorButtonPressedName)));

        blockButton = new SoundButton(new com.badlogic.gdx.v.a.l.l(Assets.btnBlock.get(
                0)), new com.badlogic.gdx.v.a.l.l(Assets.btnBlock.get(0))
                .a(assets.a(GameConfig.colorButtonPressedName)));

        helpButton = new SoundButton(new com.badlogic.gdx.v.a.l.l(Assets.btnBackground
                .get(0)), new com.badlogic.gdx.v.a.l.l(Assets.btnBackground
                .get(0)).a(assets.a(GameConfig.colorButtonPressedName)));

        themeButton = new SoundButton(new com.badlogic.gdx.v.a.l.l(Assets.btnNew
                .get(0)), new com.badlogic.gdx.v.a.l.l(Assets.btnNew.get(0))
                .a(assets.a(GameConfig.colorButtonPressedName)));

        exitButton = new SoundButton(new com.badlogic.gdx.v.a.l.l(Assets.btnQuit
                .get(0)), new com.badlogic.gdx.v.a.l.l(Assets.btnQuit.get(0))
                .a(assets.a(GameConfig.colorButtonPressedName)));

        // This width is shared by all five option buttons and soundLabel, so changing it changes
        // them together.
        float width = DimensionScaler.scaleDimension(120);

        com.badlogic.gdx.v.a.k.q t2 = new com.badlogic.gdx.v.a.k.q();
        t2.c(soundButton);
        t2.c(continueButton).d(width);
        t2.c(blockButton).d(width);
        t2.T().c(DimensionScaler.scaleDimension(5));
        t2.c(soundLabel).d(width);
        t2.c(themeLabel);
        t2.c(blockLabel);

        com.badlogic.gdx.v.a.k.q t3 = new com.badlogic.gdx.v.a.k.q();
        t3.c(helpButton).d(width);
        t3.c(themeButton).d(width);
        t3.c(exitButton).d(width);
        t3.T().c(DimensionScaler.scaleDimension(5));
        t3.c(backgroundLabel);
        t3.c(scoreLabel);
        t3.c(helpLabel);

        // The five values given to a() after T() here are 36 + 1 + 120 + 120 + 68, which sum to
        // 345, the panelHeight used in buildLayout. Change them together.
        contentTable.T().a((float) DimensionScaler.scaleDimension(36));
        contentTable.c(title);
        // The 500 matches panelWidth in buildLayout, which is passed to the same call on
        // rightPanel.
        contentTable.T().a((float) DimensionScaler.scaleDimension(1)).d(DimensionScaler.scaleDimension(500));
        contentTable.c(drawableLine);
        contentTable.T().a((float) DimensionScaler.scaleDimension(120));

        contentTable.c(t2);
        contentTable.T().a((float) DimensionScaler.scaleDimension(120));
        contentTable.c(t3);
        contentTable.T().a((float) DimensionScaler.scaleDimension(68));
        contentTable.c(playButton);
    }
}
