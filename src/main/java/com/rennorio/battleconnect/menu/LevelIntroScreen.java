/*
 * Builds an intro dialog from a tinted rectangle with a darker rim, holding a header, centred
 * instructions, a help picture and a start button in fixed-height rows. All text and the picture
 * are fixed once buildContent runs, and no method in this class changes them later. startButton is
 * public so outside code can reach it.
 */
package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Scaling;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Shows the level header, the instructions and a help image before play
 * starts.
 */
public class LevelIntroScreen extends BaseMenu {
    public SoundButton startButton;

    public LevelIntroScreen(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        // In design units this is 360 x 280 after scaling. The rim cell adds borderSize on each
        // side, about 364 x 284.
        int width = DimensionScaler.scaleDimension(360);
        int height = DimensionScaler.scaleDimension(280);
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

    /**
     * Left empty, so unlike the other menus in this package, this one leaves the dimmer without a drawable.
     */
    @Override
    protected void buildDimmer() {}

    @Override
    public void buildContent() {
        Label.LabelStyle headerStyle = new Label.LabelStyle(Assets.mediumFont,
                skin.getColor(GameConfig.colorHeaderName));
        Label.LabelStyle contentStyle = new Label.LabelStyle(Assets.smallFont,
                skin.getColor(GameConfig.colorContentName));

        // The format argument is the constant 1, so the header always shows level 1 whatever level
        // is being played.
        Label headerLabel = new Label(Assets.bundle
                .format("level", 1), headerStyle);

        Label contentLabel = new Label(Assets.bundle
                .get("instruction"), contentStyle);
        // Centres the instruction text inside the label's area.
        contentLabel.setAlignment(Align.center);

        // Takes the first entry of Assets.help. Scaling.fit keeps its aspect ratio within the
        // 112-unit row, and Align.bottom places it at the bottom of any spare space.
        Image helpImage = new Image(new TextureRegionDrawable(Assets.help.get(0)));
        helpImage.setScaling(Scaling.fit);
        helpImage.setAlign(Align.bottom);
        // Kept in a public field so code outside this class can reach the button.
        startButton = new SoundButton(Assets.btnOk);

        // Row values 44 + 48 + 112 + 76 add up to 280, the height used in buildLayout. Keep
        // the two in step.
        contentTable.row().height(DimensionScaler.scaleDimension(44));
        contentTable.add(headerLabel);

        contentTable.row().height(DimensionScaler.scaleDimension(48));
        contentTable.add(contentLabel);

        contentTable.row().height(DimensionScaler.scaleDimension(112));
        contentTable.add(helpImage);

        contentTable.row().height(DimensionScaler.scaleDimension(76));
        contentTable.add(startButton);
    }
}
