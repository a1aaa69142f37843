/*
 * Builds a level-intro panel with no dimmer: a tinted border box behind a tinted background box,
 * and a column holding a level caption, a preview image and an OK button. buildContent must run
 * before setLevel, because setLevel writes to the label and image that buildContent creates and
 * would otherwise hit null fields. setLevel fills both for the given level, choosing the preview
 * by GameConfig.gameMode, and then makes the panel visible. okButton is public and gets no click
 * handler here.
 */
package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Scaling;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class LevelSelectScreen extends BaseMenu {
    public SoundButton okButton;

    private Label levelLabel;

    private Image levelImage;

    public LevelSelectScreen(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(360);
        int height = DimensionScaler.scaleDimension(280);
        int border = DimensionScaler.scaleDimension(2);

        // The border box is border*2 larger than the background box in each dimension, so before
        // scaling it is 364 by 284 against 360 by 280.
        Image borderBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBorderName)));
        borderPanel.add(borderBox).width(width + border * 2).height(height + border * 2);

        Image backgroundBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBgName)));
        backgroundPanel.add(backgroundBox).width(width).height(height);
    }

    @Override
    protected void buildDimmer() {
        // No dimmer for this screen
    }

    @Override
    public void buildContent() {
        Label.LabelStyle style = new Label.LabelStyle(Assets.mediumFont,
                skin.getColor(GameConfig.colorHeaderName));
        levelLabel = new Label("", style);

        levelImage = new Image(new TextureRegionDrawable(Assets.help.get(0)));
        levelImage.setScaling(Scaling.fit);

        okButton = new SoundButton(Assets.btnOk);

        // Row heights 44 + 160 + 76 sum to 280, the background height set in buildLayout.
        contentTable.row().height(DimensionScaler.scaleDimension(44));
        contentTable.add(levelLabel);
        contentTable.row().height(DimensionScaler.scaleDimension(160));
        contentTable.add(levelImage);
        contentTable.row().height(DimensionScaler.scaleDimension(76));
        contentTable.add(okButton);
    }

    public void setLevel(int level) {
        levelLabel.setText(Assets.bundle.format("level", level));
        // In these two modes level n shows help entry n - 1, so level 1 shows entry 0 and level
        // must be at least 1. Other modes map only levels 2 to 7. For level 1 or any other level
        // the drawable is left as it was: entry 0 from buildContent, or the image from the
        // previous call.
        if (GameConfig.gameMode == GameMode.ADVANCE || GameConfig.gameMode == GameMode.RELAX) {
            levelImage.setDrawable(new TextureRegionDrawable(Assets.help.get(level - 1)));
        } else {
            switch (level) {
                case 2:
                case 3:
                case 4:
                case 5: {
                    levelImage.setDrawable(new TextureRegionDrawable(Assets.help.get(level - 1)));
                    break;
                }
                case 6: {
                    levelImage.setDrawable(new TextureRegionDrawable(Assets.help.get(9)));
                    break;
                }
                case 7: {
                    levelImage.setDrawable(new TextureRegionDrawable(Assets.help.get(16)));
                    break;
                }
            }
        }
        setVisible(true);
    }
}
