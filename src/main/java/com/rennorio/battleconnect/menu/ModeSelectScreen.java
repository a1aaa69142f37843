package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.screens.LoadingScreen;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Shows the list of game modes that the player can choose from.
 * <p>
 * Choosing a mode sets it as the current game mode and starts loading the
 * game. If the player clicks CLOSE, this menu is hidden.
 */
public class ModeSelectScreen extends BaseMenu {

    /**
     * Kept so the mode buttons' click handlers can switch screens on this app.
     */
    private GameApp game;

    public ModeSelectScreen(GameApp game) {
        super(game.skin);
        this.game = game;
    }

    /**
     * Paints two stacked pieces: the one on borderPanel is borderSize * 2 larger in each value than
     * the one on backgroundPanel, so it exceeds it by borderSize on every side. In design units 360 x
     * 326 becomes 364 x 330.
     */
    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(360);
        int height = DimensionScaler.scaleDimension(326);
        int borderSize = DimensionScaler.scaleDimension(2);

        Image border = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDarkOverlayName)));
        Cell borderCell = borderPanel.add(border);
        borderCell.width(width + borderSize * 2);
        borderCell.height(height + borderSize * 2);


        Image background = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBgName)));
        Cell backgroundCell = backgroundPanel.add(background);
        backgroundCell.width(width);
        backgroundCell.height(height);
    }

    @Override
    protected void buildDimmer() {
        dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorButtonPressedName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle titleStyle = new Label.LabelStyle(Assets.mediumFont,
                skin.getColor(GameConfig.colorHeaderName));
        Label title = new Label(Assets.bundle
                .get("select.game.mode"), titleStyle);

        Image divider = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(Color.WHITE));

        SoundButton modeClassic = new SoundButton(Assets.btnClassic) {
            @Override
            public void onClick() {
                // The mode is stored before the LoadingScreen is constructed, so it is already set
                // when that screen is built. All three mode buttons pass the same 2.
                GameConfig.gameMode = GameMode.CLASSIC;
                game.setScreen(new LoadingScreen(game, 2));
            }
        };

        SoundButton modeAdvance = new SoundButton(Assets.btnAdvance) {
            @Override
            public void onClick() {
                GameConfig.gameMode = GameMode.ADVANCE;
                game.setScreen(new LoadingScreen(game, 2));
            }
        };

        SoundButton modeRelax = new SoundButton(Assets.btnRelax) {
            @Override
            public void onClick() {
                GameConfig.gameMode = GameMode.RELAX;
                game.setScreen(new LoadingScreen(game, 2));
            }
        };

        SoundButton btnClose = new SoundButton(Assets.btnClose) {
            @Override
            public void onClick() {
                game.getController().setOverlayActive(false);
                ModeSelectScreen.this.setVisible(false);
            }
        };

        // The row values here, 36 + 1 + 72 + 72 + 72 + 68, plus the 5 on the classic row, add up
        // to 326, the height used in buildLayout. Keep the two in step.
        contentTable.row().height(DimensionScaler.scaleDimension(36));
        contentTable.add(title);

        Cell dividerCell = contentTable.row();
        dividerCell.height(DimensionScaler.scaleDimension(1));
        // Same 360 as the width in buildLayout; change both together.
        dividerCell.width(DimensionScaler.scaleDimension(360));
        contentTable.add(divider);

        contentTable.row().height(DimensionScaler.scaleDimension(72));
        contentTable.add(modeClassic).padTop(DimensionScaler.scaleDimension(5));

        contentTable.row().height(DimensionScaler.scaleDimension(72));
        contentTable.add(modeAdvance);

        contentTable.row().height(DimensionScaler.scaleDimension(72));
        contentTable.add(modeRelax);

        contentTable.row().height(DimensionScaler.scaleDimension(68));
        contentTable.add(btnClose);
    }
}
