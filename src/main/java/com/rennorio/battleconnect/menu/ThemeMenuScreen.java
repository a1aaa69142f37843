/*
 * Shows a theme picker with an animal and a fruit tile button, a "selected" marker label under
 * each, and an OK button. Clicking a theme button calls selectTheme, which marks that theme's
 * label and writes GameConfig.theme at once. OK then stores that value under the "theme"
 * preference key and hides the menu, and it clears the controller's overlay flag only when the
 * menu was opened from Screen.MENU. The content row heights 36 + 1 + 120 + 20 + 68 add up to the
 * 245 menu height.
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
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.model.Screen;
import com.rennorio.battleconnect.model.TileKind;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.ClickSoundButton;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class ThemeMenuScreen extends BaseMenu {

    /**
     * Created in buildContent and rewritten by selectTheme, which needs them to exist before it
     * runs.
     */
    private Label animalLabel, fruitLabel;
    private GameApp game;
    /**
     * Checked on OK to decide whether the controller's overlay flag is cleared.
     */
    private Screen originScreen;

    public ThemeMenuScreen(Screen originScreen, GameApp game) {
        super(game.skin);
        this.game = game;
        this.originScreen = originScreen;
    }

    @Override
    public void buildLayout() {
        int menuWidth = DimensionScaler.scaleDimension(340), menuHeight = DimensionScaler.scaleDimension(245),
                borderThickness = DimensionScaler.scaleDimension(2);

        Cell borderCell = borderPanel.add(new Image(new TextureRegionDrawable(Assets.rectTint)
        	   .tint(skin.getColor(GameConfig.colorDialogBorderName))));
        // 2 * borderThickness gives one border thickness on each side of the content, e.g. 340 + 4
        // = 344 for the base values.
        borderCell.width(menuWidth + borderThickness * 2);
        borderCell.height(menuHeight + borderThickness * 2);

        Cell contentCell = backgroundPanel.add(new Image(new TextureRegionDrawable(Assets.rectTint)
        	   .tint(skin.getColor(GameConfig.colorDialogBgName))));
        contentCell.width(menuWidth);
        contentCell.height(menuHeight);
    }

    @Override
    protected void buildDimmer() {
        // The dimmer gets the dark overlay colour, while the panels get the dialog border and
        // background colours.
        dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle titleStyle = new Label.LabelStyle(Assets.mediumFont, skin.getColor(GameConfig.colorHeaderName)),
                optionStyle = new Label.LabelStyle(Assets.smallFont, Color.RED);

        Label titleLabel = new Label(Assets.bundle.get("theme.setting"), titleStyle);

        animalLabel = new Label("", optionStyle);
        fruitLabel = new Label("", optionStyle);

        Image divider = new Image(new TextureRegionDrawable(Assets.rectTint)
        		   .tint(Color.WHITE));

        // Image index 0 goes with ANIMAL and index 1 with FRUIT, so their order in Assets.theme
        // must match.
        ClickSoundButton animalButton = new ClickSoundButton(new TextureRegionDrawable(Assets.theme.get(0))) {
            @Override
            public void onClick() {
            	selectTheme(TileKind.ANIMAL);
            }
        };
        ClickSoundButton fruitButton = new ClickSoundButton(new TextureRegionDrawable(Assets.theme.get(1))) {
            @Override
            public void onClick() {
            	selectTheme(TileKind.FRUIT);
            }
        };
        SoundButton okButton = new SoundButton(Assets.btnOk) {
            @Override
            public void onClick() {
                // GameConfig.theme was already changed when a theme button was clicked; OK only
                // persists it.
                ScorePrefs.setString("theme", GameConfig.theme.toString());

                if (originScreen == Screen.MENU) {
                    game.getController().setOverlayActive(false);
                }

                ThemeMenuScreen.this.setVisible(false);
            }
        };

        contentTable.row().height(DimensionScaler.scaleDimension(36));
        // colspan(2) lets single-cell rows span the two columns created by the theme button row.
        contentTable.add(titleLabel).colspan(2);

        Cell dividerCell = contentTable.row();
        dividerCell.height(DimensionScaler.scaleDimension(1));
        dividerCell.width(DimensionScaler.scaleDimension(340));
        contentTable.add(divider).colspan(2);

        contentTable.row().height(DimensionScaler.scaleDimension(120));

        contentTable.add(animalButton).width(DimensionScaler.scaleDimension(105));
        contentTable.add(fruitButton).width(DimensionScaler.scaleDimension(105));

        contentTable.row().height(DimensionScaler.scaleDimension(20));

        contentTable.add(animalLabel);
        contentTable.add(fruitLabel);

        contentTable.row().height(DimensionScaler.scaleDimension(68));
        contentTable.add(okButton).colspan(2);

        // Runs last so that both labels exist; an UNKNOWN theme is shown and stored as ANIMAL.
        selectTheme(GameConfig.theme == TileKind.UNKNOWN ? TileKind.ANIMAL : GameConfig.theme);
    }

    /**
     * Theme values other than ANIMAL and FRUIT leave both labels untouched but are still assigned
     * to GameConfig.theme.
     */
    private void selectTheme(TileKind theme) {
        switch (theme) {
            case ANIMAL:
            	animalLabel.setText(Assets.bundle.get("selected"));
                fruitLabel.setText("");
                break;
        	
            case FRUIT:
            	fruitLabel.setText(Assets.bundle.get("selected"));
            	animalLabel.setText("");
                break;
        }

        GameConfig.theme = theme;
    }
    
}
