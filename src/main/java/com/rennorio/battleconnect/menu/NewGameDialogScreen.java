/*
 * Builds a confirmation panel over a dark overlay. buildLayout puts a 350 by 135 background inside
 * a border box, and buildContent stacks a title, a message and a divider line above a row holding
 * two buttons.
 */
package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.graphics.Color;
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
 * Confirmation dialog for starting a new game. The cancel button closes it here, while confirmButton
 * gets no click handler in this class.
 */
public class NewGameDialogScreen extends BaseMenu {
    public SoundButton confirmButton;

    public NewGameDialogScreen(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(350);
        int height = DimensionScaler.scaleDimension(135);
        int border = DimensionScaler.scaleDimension(2);

        Image borderBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBorderName)));
        // The border box is border*2 larger in each dimension, 354 by 139 before scaling.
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
        // Both labels share a white-font style and get their real colours from setColor. A scene2d
        // Label multiplies its actor colour by the style's font colour, and white leaves the actor
        // colour unchanged.
        Label.LabelStyle style = new Label.LabelStyle(Assets.smallFont, Color.WHITE);

        Label title = new Label(Assets.bundle.get("dialog.new.game.title"), style);
        title.setColor(skin.getColor(GameConfig.colorHeaderName));

        Label msg = new Label(Assets.bundle.get("dialog.new.game.content"), style);
        msg.setColor(skin.getColor(GameConfig.colorContentName));
        msg.setAlignment(Align.top);

        Image drawableLine = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(Color.WHITE));

        // Clicking cancel only hides the dialog through setVisible(false); this handler touches no
        // other state.
        SoundButton cancelButton = new SoundButton(Assets.btnCancel) {
            @Override
            public void onClick() {
                NewGameDialogScreen.this.setVisible(false);
            }
        };

        confirmButton = new SoundButton(Assets.btnOk);

        // Row heights 36 + 30 + 1 + 68 sum to 135, the background height set in buildLayout.
        contentTable.row().height(DimensionScaler.scaleDimension(36));
        // The 2 passed to colspan() on the rows above the last matches the two buttons placed in the
        // final row.
        contentTable.add(title).colspan(2);
        contentTable.row().height(DimensionScaler.scaleDimension(30));
        contentTable.add(msg).colspan(2);
        // The 350 matches width in buildLayout, which is passed to the same call on backgroundPanel.
        contentTable.row().height(DimensionScaler.scaleDimension(1)).width(DimensionScaler.scaleDimension(350));
        contentTable.add(drawableLine).colspan(2);
        contentTable.row().height(DimensionScaler.scaleDimension(68));
        // This row has no colspan, so cancel takes the left column and confirm the right,
        // following the order of the add calls.
        contentTable.add(cancelButton);
        contentTable.add(confirmButton);
    }
}
