/*
 * Builds a high-scores choice menu on top of BaseMenu's inherited panels, dimmer and content
 * table. buildLayout sizes the border image to the content image plus one border thickness on each
 * side, and buildDimmer tints the dimmer. buildContent stacks a title, a divider and three buttons
 * whose inline onClick handlers act through the game and its controller. The local button opens
 * ScoresScreen, the global button shows leaderboards or starts sign-in, and the close button
 * clears the controller's overlay flag and hides this menu.
 */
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
import com.rennorio.battleconnect.screens.ScoresScreen;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class MainMenuScreen2 extends BaseMenu {

    private GameApp game;

    public MainMenuScreen2(GameApp game) {
        super(game.skin);
        this.game = game;
    }

    @Override
    public void buildLayout() {
        // Base sizes go through scaleDimension, and the row heights set in buildContent (36 + 1 +
        // 72 + 72 + 68) add up to the same 249 used for menuHeight.
        int menuWidth = DimensionScaler.scaleDimension(360), menuHeight = DimensionScaler.scaleDimension(249),
                borderThickness = DimensionScaler.scaleDimension(2);

        Cell borderCell = borderPanel.add(new Image(new TextureRegionDrawable(Assets.rectTint)
        	   .tint(skin.getColor(GameConfig.colorDialogBorderName))));
        // Adding 2 * borderThickness makes the border image stick out by one thickness on every
        // side of the content image, e.g. 360 + 2 * 2 = 364 for the base values.
        borderCell.width(menuWidth + borderThickness * 2);
        borderCell.height(menuHeight + borderThickness * 2);

        Cell contentCell = backgroundPanel.add(new Image(new TextureRegionDrawable(Assets.rectTint)
        	   .tint(skin.getColor(GameConfig.colorDialogBgName))));
        contentCell.width(menuWidth);
        contentCell.height(menuHeight);
    }

    @Override
    protected void buildDimmer() {
        dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle titleStyle = new Label.LabelStyle(Assets.mediumFont, skin.getColor(GameConfig.colorHeaderName));

        Label titleLabel = new Label(Assets.bundle.get("select.high.scores"), titleStyle);
        Image divider = new Image(new TextureRegionDrawable(Assets.rectTint)
        		   .tint(Color.WHITE));

        /* various buttons, with the onClick of each implemented inline. */
        SoundButton localButton = new SoundButton(Assets.btnLocal) {
            @Override
            public void onClick() {
                // Clearing scoresFromGame means ScoresScreen.setUp skips its offline-mode branch when
                // opened from here.
                GameConfig.scoresFromGame = false;
                game.setScreen(new ScoresScreen(game));
            }
        };

        SoundButton globalButton = new SoundButton(Assets.btnGlobal) {
            @Override
            public void onClick() {
                // When the player is not signed in, only signIn is called, and nothing in this
                // handler opens the leaderboards afterwards.
                if (game.getController().isSignedIn())
                    game.getController().showLeaderboards();
                else
                    game.getController().signIn();
            }
        };

        SoundButton closeButton = new SoundButton(Assets.btnClose) {
            @Override
            public void onClick() {
                // The controller's overlay flag is cleared as well as hiding the menu itself.
                game.getController().setOverlayActive(false);
                MainMenuScreen2.this.setVisible(false);
            }
        };

        /* fill content table */
        contentTable.row().height(DimensionScaler.scaleDimension(36));
        contentTable.add(titleLabel);

        // row() returns the row's default cell, so this height and width apply to the divider's
        // cell; the width matches the 360 menu width before scaling.
        Cell dividerCell = contentTable.row();
        dividerCell.height(DimensionScaler.scaleDimension(1));
        dividerCell.width(DimensionScaler.scaleDimension(360));
        contentTable.add(divider);

        contentTable.row().height(DimensionScaler.scaleDimension(72));
        // padTop affects only this cell, adding a gap between the divider and the local button.
        contentTable.add(localButton).padTop(DimensionScaler.scaleDimension(5));

        contentTable.row().height(DimensionScaler.scaleDimension(72));
        contentTable.add(globalButton);

        contentTable.row().height(DimensionScaler.scaleDimension(68));
        contentTable.add(closeButton);
    }

}
