/*
 * Shows a small message panel over a dark overlay: a 220 by 124 background inside a border box,
 * with a centred message and an OK button that hides the panel when clicked. Unlike the other
 * dialogs, its content rows get no fixed heights. They take the natural size of the label and the
 * button, with a 20-unit pad below the message.
 */
package com.rennorio.battleconnect.menu;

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

public class NoVideoScreen extends BaseMenu {
    public NoVideoScreen(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(220);
        int height = DimensionScaler.scaleDimension(124);
        int border = DimensionScaler.scaleDimension(2);

        Image borderBox = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBorderName)));
        // Adding border*2 to each dimension gives a 224 by 128 border box before scaling, around
        // the background box.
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

        Label msg = new Label(Assets.bundle.get("no.video.found"), style);
        msg.setAlignment(Align.center);

        // The button is a local variable, so its hide action is its only behaviour and callers
        // have no field through which to reach it.
        SoundButton okButton = new SoundButton(Assets.btnOk) {
            @Override
            public void onClick() {
                NoVideoScreen.this.setVisible(false);
            }
        };

        contentTable.add(msg).padBottom(DimensionScaler.scaleDimension(20));
        contentTable.row();
        contentTable.add(okButton);
    }
}
