/*
 * Shows one centred line of text over a dimmed screen in a 330 by 90 panel. BaseMenu builds it
 * hidden, setMessage fills the label and makes it visible, and nothing in this class hides it
 * again.
 */
package com.rennorio.battleconnect.menu;

import static com.rennorio.battleconnect.core.DimensionScaler.scaleDimension;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;

public class MessageMenu extends BaseMenu {

    /**
     * Created in buildContent while BaseMenu's constructor runs, so setMessage works at any time
     * after construction.
     */
    private Label messageLabel;

    public MessageMenu(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        int width, height, borderSize;
        width = scaleDimension(330);
        height = scaleDimension(90);
        borderSize = scaleDimension(2);
        Image border = new Image(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDialogBorderName)));
        Cell borderCell = borderPanel.add(border);
        borderCell.width(width + borderSize * 2);
        borderCell.height(height + borderSize * 2);

        // The fill uses a fixed color literal rather than a skin entry, unlike the border and the
        // dimmer.
        Image background = new Image(new TextureRegionDrawable(Assets.rectTint).tint(new Color(0xFF3E39FF)));
        Cell backgroundCell = backgroundPanel.add(background);
        backgroundCell.width(width);
        backgroundCell.height(height);
    }

    @Override
    protected void buildDimmer() {
        dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle messageLabelStyle = new Label.LabelStyle(Assets.smallFont, Color.WHITE);
        messageLabel = new Label("", messageLabelStyle);
        // Centring the text inside the label, and the label inside its cell, keeps messages of any
        // length in the middle of the panel.
        messageLabel.setAlignment(Align.center);

        contentTable.add(messageLabel).align(Align.center);
    }

    /**
     * Sets the text and shows the menu, which the BaseMenu constructor left hidden.
     */
    public void setMessage(String message) {
        messageLabel.setText(message);
        setVisible(true);
    }
}
