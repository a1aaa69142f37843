package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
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

    public MainMenuScreen(Skin stage) {
        super(stage);
    }

    @Override
    public void buildLayout() {
        int panelWidth = DimensionScaler.scaleDimension(500);
        int panelHeight = DimensionScaler.scaleDimension(345);
        int borderThickness = DimensionScaler.scaleDimension(2);

        // Left Panel (Border)
        Image leftBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(assets.getColor(GameConfig.colorDialogBorderName)));
        // The border box is two borderThickness larger than the background box in each dimension,
        // one per side. With a scale of 1 that is 504 by 349 around 500 by 345.
        leftPanel.add(leftBox).width(panelWidth + borderThickness * 2).height(panelHeight + borderThickness * 2);

        // Right Panel (Background)
        Image rightBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(assets.getColor(GameConfig.colorDialogBgName)));
        rightPanel.add(rightBox).width(panelWidth).height(panelHeight);
    }

    @Override
    protected void buildHeader() {
        titleBar.setDrawable(new TextureRegionDrawable(Assets.rectTint)
                .tint(assets.getColor(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle headerStyle = new Label.LabelStyle(Assets.mediumFont,
                assets.getColor(GameConfig.colorHeaderName));
        Label.LabelStyle style = new Label.LabelStyle(Assets.smallFont,
                assets.getColor(GameConfig.colorContentName));

        Label title = new Label(Assets.bundle.get("menu"), headerStyle);
        Label soundLabel = new Label(
                GameConfig.soundLevel == 1.0f ? Assets.bundle.get("sound.off") : Assets.bundle.get("sound.on"), style);
        soundLabel.setAlignment(Align.center);
        Label themeLabel = new Label(Assets.bundle.get("theme"), style);
        Label blockLabel = new Label(Assets.bundle.get("block"), style);
        Label backgroundLabel = new Label(Assets.bundle.get("background"), style);
        Label scoreLabel = new Label(Assets.bundle.get("new.game"), style);
        Label helpLabel = new Label(Assets.bundle.get("quit"), style);

        Image drawableLine = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(Color.WHITE));

        playButton = new SoundButton(Assets.btnClose);

        ToggleTextureActor soundButton = new ToggleTextureActor(Assets.btnSound, GameConfig.soundLevel == 1.0f) {
            @Override
            public void onToggle() {
                // The new state is saved under "sound" before the label text changes. soundLabel
                // is read inside this anonymous class, so it must stay effectively final.
                ScorePrefs.setBoolean("sound", toggled);
                soundLabel.setText(toggled ? Assets.bundle.get("sound.off") : Assets.bundle.get("sound.on"));
            }
        };

        // Each option button uses only index 0 of its texture list, so those lists must not be
        // empty. The second drawable is the same texture with colorButtonPressedName applied.
        continueButton = new SoundButton(new TextureRegionDrawable(Assets.btnTheme
                .get(0)), new TextureRegionDrawable(Assets.btnTheme.get(0))
                .tint(assets.getColor(GameConfig.colorButtonPressedName)));

        blockButton = new SoundButton(new TextureRegionDrawable(Assets.btnBlock.get(
                0)), new TextureRegionDrawable(Assets.btnBlock.get(0))
                .tint(assets.getColor(GameConfig.colorButtonPressedName)));

        helpButton = new SoundButton(new TextureRegionDrawable(Assets.btnBackground
                .get(0)), new TextureRegionDrawable(Assets.btnBackground
                .get(0)).tint(assets.getColor(GameConfig.colorButtonPressedName)));

        themeButton = new SoundButton(new TextureRegionDrawable(Assets.btnNew
                .get(0)), new TextureRegionDrawable(Assets.btnNew.get(0))
                .tint(assets.getColor(GameConfig.colorButtonPressedName)));

        exitButton = new SoundButton(new TextureRegionDrawable(Assets.btnQuit
                .get(0)), new TextureRegionDrawable(Assets.btnQuit.get(0))
                .tint(assets.getColor(GameConfig.colorButtonPressedName)));

        // This width is shared by all five option buttons and soundLabel, so changing it changes
        // them together.
        float width = DimensionScaler.scaleDimension(120);

        Table t2 = new Table();
        t2.add(soundButton);
        t2.add(continueButton).width(width);
        t2.add(blockButton).width(width);
        t2.row().padTop(DimensionScaler.scaleDimension(5));
        t2.add(soundLabel).width(width);
        t2.add(themeLabel);
        t2.add(blockLabel);

        Table t3 = new Table();
        t3.add(helpButton).width(width);
        t3.add(themeButton).width(width);
        t3.add(exitButton).width(width);
        t3.row().padTop(DimensionScaler.scaleDimension(5));
        t3.add(backgroundLabel);
        t3.add(scoreLabel);
        t3.add(helpLabel);

        // The five values given to height() after row() here are 36 + 1 + 120 + 120 + 68, which sum to
        // 345, the panelHeight used in buildLayout. Change them together.
        contentTable.row().height(DimensionScaler.scaleDimension(36));
        contentTable.add(title);
        // The 500 matches panelWidth in buildLayout, which is passed to the same call on
        // rightPanel.
        contentTable.row().height(DimensionScaler.scaleDimension(1)).width(DimensionScaler.scaleDimension(500));
        contentTable.add(drawableLine);
        contentTable.row().height(DimensionScaler.scaleDimension(120));

        contentTable.add(t2);
        contentTable.row().height(DimensionScaler.scaleDimension(120));
        contentTable.add(t3);
        contentTable.row().height(DimensionScaler.scaleDimension(68));
        contentTable.add(playButton);
    }
}
