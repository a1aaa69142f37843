/*
 * Builds the main options panel over a dark overlay. buildLayout makes a border box around a
 * background box, and buildContent adds a title, a divider line, two three-column grids of icon
 * buttons with captions beneath them, and a close button. The sound toggle saves its state under
 * the "sound" preference and rewrites its own caption. The other buttons are exposed as fields so
 * the owning code can attach their actions. Each pressed state reuses the same texture region,
 * tinted with the skin's pressed colour.
 */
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
 * Main menu dialog. closeButton and the five option buttons are public fields. The sound toggle
 * handles its own clicks inside buildContent.
 */
public class MainMenuScreen extends BaseMenu {
    public SoundButton closeButton;
    public SoundButton themeButton;
    public SoundButton blockButton;
    public SoundButton backgroundButton;
    public SoundButton newGameButton;
    public SoundButton exitButton;

    public MainMenuScreen(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        int panelWidth = DimensionScaler.scaleDimension(500);
        int panelHeight = DimensionScaler.scaleDimension(345);
        int borderThickness = DimensionScaler.scaleDimension(2);

        Image borderBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBorderName)));
        // Adding borderThickness on both sides makes the border box 504 by 349 before scaling,
        // around the 500 by 345 background box.
        borderPanel.add(borderBox).width(panelWidth + borderThickness * 2).height(panelHeight + borderThickness * 2);

        Image backgroundBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBgName)));
        backgroundPanel.add(backgroundBox).width(panelWidth).height(panelHeight);
    }

    @Override
    protected void buildDimmer() {
        dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle headerStyle = new Label.LabelStyle(Assets.mediumFont,
                skin.getColor(GameConfig.colorHeaderName));
        Label.LabelStyle style = new Label.LabelStyle(Assets.smallFont,
                skin.getColor(GameConfig.colorContentName));

        Label title = new Label(Assets.bundle.get("menu"), headerStyle);
        // The caption here and the toggle's starting state both test soundLevel == 1.0f, so they
        // agree at build time: when the test holds, the toggle starts on and the caption reads the
        // sound.off text.
        Label soundLabel = new Label(
                GameConfig.soundLevel == 1.0f ? Assets.bundle.get("sound.off") : Assets.bundle.get("sound.on"), style);
        soundLabel.setAlignment(Align.center);
        Label themeLabel = new Label(Assets.bundle.get("theme"), style);
        Label blockLabel = new Label(Assets.bundle.get("block"), style);
        Label backgroundLabel = new Label(Assets.bundle.get("background"), style);
        Label newGameLabel = new Label(Assets.bundle.get("new.game"), style);
        Label quitLabel = new Label(Assets.bundle.get("quit"), style);

        Image drawableLine = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(Color.WHITE));

        closeButton = new SoundButton(Assets.btnClose);

        // onToggle maps toggled to a caption the same way as the initial label, so the two stay in
        // step after each click. It writes only the preference and does not change
        // GameConfig.soundLevel here. The anonymous class captures soundLabel, so that variable
        // must stay effectively final.
        ToggleTextureActor soundButton = new ToggleTextureActor(Assets.btnSound, GameConfig.soundLevel == 1.0f) {
            @Override
            public void onToggle() {
                ScorePrefs.setBoolean("sound", toggled);
                soundLabel.setText(toggled ? Assets.bundle.get("sound.off") : Assets.bundle.get("sound.on"));
            }
        };

        // Each of the five option buttons uses index 0 of its asset list for both the up and
        // pressed drawables, with the pressed one tinted by colorButtonPressedName.
        themeButton = new SoundButton(new TextureRegionDrawable(Assets.btnTheme
                .get(0)), new TextureRegionDrawable(Assets.btnTheme.get(0))
                .tint(skin.getColor(GameConfig.colorButtonPressedName)));

        blockButton = new SoundButton(new TextureRegionDrawable(Assets.btnBlock.get(
                0)), new TextureRegionDrawable(Assets.btnBlock.get(0))
                .tint(skin.getColor(GameConfig.colorButtonPressedName)));

        backgroundButton = new SoundButton(new TextureRegionDrawable(Assets.btnBackground
                .get(0)), new TextureRegionDrawable(Assets.btnBackground
                .get(0)).tint(skin.getColor(GameConfig.colorButtonPressedName)));

        newGameButton = new SoundButton(new TextureRegionDrawable(Assets.btnNew
                .get(0)), new TextureRegionDrawable(Assets.btnNew.get(0))
                .tint(skin.getColor(GameConfig.colorButtonPressedName)));

        exitButton = new SoundButton(new TextureRegionDrawable(Assets.btnQuit
                .get(0)), new TextureRegionDrawable(Assets.btnQuit.get(0))
                .tint(skin.getColor(GameConfig.colorButtonPressedName)));

        // Three 120-wide columns total 360 before scaling, which fits inside the 500-wide panel.
        float width = DimensionScaler.scaleDimension(120);

        Table topOptions = new Table();
        // The sound toggle's cell gets no width. Its column takes the 120 set on soundLabel in the
        // caption row, because a table column is as wide as its widest cell.
        topOptions.add(soundButton);
        topOptions.add(themeButton).width(width);
        topOptions.add(blockButton).width(width);
        // padTop on the caption row leaves 5 scaled units between the icons and their captions.
        // Each caption lands in the same column as the button above it because of the order of the
        // add calls.
        topOptions.row().padTop(DimensionScaler.scaleDimension(5));
        topOptions.add(soundLabel).width(width);
        topOptions.add(themeLabel);
        topOptions.add(blockLabel);

        Table bottomOptions = new Table();
        bottomOptions.add(backgroundButton).width(width);
        bottomOptions.add(newGameButton).width(width);
        bottomOptions.add(exitButton).width(width);
        bottomOptions.row().padTop(DimensionScaler.scaleDimension(5));
        bottomOptions.add(backgroundLabel);
        bottomOptions.add(newGameLabel);
        bottomOptions.add(quitLabel);

        // The five values given to height() after row() here are 36 + 1 + 120 + 120 + 68, which sum to
        // 345, the panelHeight used in buildLayout. Change them together.
        contentTable.row().height(DimensionScaler.scaleDimension(36));
        contentTable.add(title);
        // The 500 matches panelWidth in buildLayout, which is passed to the same call on
        // backgroundPanel.
        contentTable.row().height(DimensionScaler.scaleDimension(1)).width(DimensionScaler.scaleDimension(500));
        contentTable.add(drawableLine);
        contentTable.row().height(DimensionScaler.scaleDimension(120));

        // Each options grid is a nested Table placed in a single cell of contentTable, so the
        // grids lay out their own columns apart from the title and close rows.
        contentTable.add(topOptions);
        contentTable.row().height(DimensionScaler.scaleDimension(120));
        contentTable.add(bottomOptions);
        contentTable.row().height(DimensionScaler.scaleDimension(68));
        contentTable.add(closeButton);
    }
}
