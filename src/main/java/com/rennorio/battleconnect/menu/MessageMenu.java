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

    private Label messageLabel;

    public MessageMenu(Skin assets) {
        super(assets);
    }

    @Override
    public void buildLayout() {
        int width, height, borderSize;
        width = scaleDimension(330);
        height = scaleDimension(90);
        borderSize = scaleDimension(2);
        Image titleBorder = new Image(new TextureRegionDrawable(Assets.rectTint).tint(assets.getColor(GameConfig.colorDialogBorderName)));
        Cell titleBorderCell = leftPanel.add(titleBorder);
        // The border cell is the content size plus borderSize on each side. With scaled values of
        // 330, 90 and 2 that is 334 by 94.
        titleBorderCell.width(width + borderSize * 2);
        titleBorderCell.height(height + borderSize * 2);

        Image titleRect = new Image(new TextureRegionDrawable(Assets.rectTint).tint(new Color(0xFF3E39FF)));
        Cell titleRectCell = rightPanel.add(titleRect);
        titleRectCell.width(width);
        titleRectCell.height(height);
    }

    @Override
    protected void buildHeader() {
        titleBar.setDrawable(new TextureRegionDrawable(Assets.rectTint).tint(assets.getColor(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle messageLabelStyle = new Label.LabelStyle(Assets.smallFont, Color.WHITE);
        // Starts empty and is only assigned here, so setMessage can only be used once construction
        // has finished.
        messageLabel = new Label("", messageLabelStyle);
        messageLabel.setAlignment(Align.center);

        contentTable.add(messageLabel).align(Align.center);
    }

    /**
     * Passes true, where the BaseMenu constructor passed false.
     */
    public void setMessage(String message) {
        messageLabel.setText(message);
        setVisible(true);
    }
}
