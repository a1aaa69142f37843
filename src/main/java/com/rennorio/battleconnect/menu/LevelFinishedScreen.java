/*
 * Builds a level-complete dialog from tinted copies of one rectangle texture, with four
 * fixed-height rows: a title, a score caption, the score and a continue button. buildContent
 * creates the title and value labels empty. showLevelFinished later fills them with the level
 * number and the score and makes the menu visible, so buildContent must have run first or those
 * fields are null.
 */
package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Shown when a level is finished; displays the finished level and the
 * player's score.
 */
public class LevelFinishedScreen extends BaseMenu {

    private Label valueLabel;
    private Label titleLabel;

    public SoundButton continueButton;

    public LevelFinishedScreen(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        // The background is 230 x 190 design units after scaling. The border cell is two
        // borderSize larger in each value, about 234 x 194, so it shows as a rim around the
        // background.
        int width = DimensionScaler.scaleDimension(230);
        int height = DimensionScaler.scaleDimension(190);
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
        Label.LabelStyle descStyle = new Label.LabelStyle(Assets.smallFont,
                skin.getColor(GameConfig.colorContentName));
        Label.LabelStyle valueStyle = new Label.LabelStyle(Assets.largeFont,
                Color.BLACK);

        // Left empty here, because its text depends on the level, which is only known when
        // showLevelFinished is called.
        titleLabel = new Label("", titleStyle);
        titleLabel.setAlignment(Align.bottom);
        valueLabel = new Label("", valueStyle);
        valueLabel.setAlignment(Align.bottom);

        Label descLabel = new Label(Assets.bundle
                .get("your.score"), descStyle);
        descLabel.setAlignment(Align.bottom);

        // Kept in a public field so code outside this class can reach the button.
        continueButton = new SoundButton(Assets.btnOk);

        // Row values 40 + 34 + 48 + 68 add up to 190, the height used in buildLayout. Keep the
        // two in step.
        contentTable.row().height(DimensionScaler.scaleDimension(40));
        contentTable.add(titleLabel);

        contentTable.row().height(DimensionScaler.scaleDimension(34));
        contentTable.add(descLabel);

        contentTable.row().height(DimensionScaler.scaleDimension(48));
        contentTable.add(valueLabel);

        contentTable.row().height(DimensionScaler.scaleDimension(68));
        contentTable.add(continueButton);
    }

    public void showLevelFinished(int level, int score) {
        // The level number is passed to the bundle's format call for the "level.finished" key, so
        // the bundle entry decides where the number appears.
        titleLabel.setText(Assets.bundle
                .format("level.finished", level));

        // Plain decimal text, so a score of 340 shows as 340.
        valueLabel.setText(score + "");

        // Visibility is switched on only after both labels hold their text.
        setVisible(true);
    }
}
