/*
 * Builds the pause panel over a dark overlay: a 400 by 200 background inside a border box, with a
 * paused caption above a resume button that shows the play icon. resumeButton is public and gets
 * no click handler in this class, so resuming relies on code outside it.
 */
package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class PauseScreen extends BaseMenu {
    public SoundButton resumeButton;

    public PauseScreen(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(400);
        int height = DimensionScaler.scaleDimension(200);
        int border = DimensionScaler.scaleDimension(2);

        Image borderBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBorderName)));
        // The border box is 404 by 204 before scaling, border*2 larger than the background in each
        // dimension.
        borderPanel.add(borderBox).width(width + border * 2).height(height + border * 2);

        Image backgroundBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBgName)));
        backgroundPanel.add(backgroundBox).width(width).height(height);
    }

    @Override
    protected void buildDimmer() {
        dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle style = new Label.LabelStyle(Assets.mediumFont,
                skin.getColor(GameConfig.colorHeaderName));

        Label pausedLabel = new Label(Assets.bundle.get("game.paused"), style);

        // The pressed drawable is the same first play texture, tinted with colorButtonPressedName.
        resumeButton = new SoundButton(new TextureRegionDrawable(Assets.btnPlay
                .get(0)), new TextureRegionDrawable(Assets.btnPlay
                .get(0)).tint(skin.getColor(GameConfig.colorButtonPressedName)));

        // No row heights are set, so both rows take the natural height of their content, with 20
        // scaled units of padding above the button.
        contentTable.add(pausedLabel);
        contentTable.row();
        contentTable.add(resumeButton).padTop(DimensionScaler.scaleDimension(20));
    }
}
