package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.t.b_2;
import com.badlogic.gdx.v.a.k.c_2;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.model.Screen;
import com.rennorio.battleconnect.model.TileKind;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.ClickSoundButton;
import com.rennorio.battleconnect.ui.widget.SoundButton;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;

public class ThemeMenuScreen extends BaseMenu {

    private h animalLabel, addBackground;
    private GameApp game;
    private Screen originScreen;

    public ThemeMenuScreen(Screen originScreen, GameApp game) {
        super(game.skin);
        this.game = game;
        this.originScreen = originScreen;
    }

    @Override
    public void buildLayout() {
        // At unit scale the border is 344 by 249 and the content 340 by 245: two thicknesses
        // larger in each direction, one per side.
        int menuWidth = DimensionScaler.scaleDimension(340), menuHeight = DimensionScaler.scaleDimension(245),
                borderThickness = DimensionScaler.scaleDimension(2);

        c_2 borderCell = leftPanel.c(new e_2(new l(Assets.rectTint)
        	   .a(assets.a(GameConfig.colorDialogBorderName))));
        borderCell.d(menuWidth + borderThickness * 2);
        borderCell.a((float) (menuHeight + borderThickness * 2));

        c_2 contentCell = rightPanel.c(new e_2(new l(Assets.rectTint)
        	   .a(assets.a(GameConfig.colorDialogBgName))));
        contentCell.d(menuWidth);
        contentCell.a((float) menuHeight);
    }

    @Override
    protected void buildHeader() {
        // The title bar gets the dark overlay colour, while the panels get the dialog border and
        // background colours.
        titleBar.a(new l(Assets.rectTint).a(assets.a(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        h.a_2 titleStyle = new h.a_2(Assets.mediumFont, assets.a(GameConfig.colorHeaderName)),
                optionStyle = new h.a_2(Assets.smallFont, b_2.E);

        h titleLabel = new h(Assets.bundle.get("theme.setting"), titleStyle);

        animalLabel = new h("", optionStyle);
        addBackground = new h("", optionStyle);

        e_2 divider = new e_2(new l(Assets.rectTint)
        		   .a(b_2.e));

        // Theme image 0 pairs with ANIMAL and image 1 with FRUIT; swapping either breaks the match
        // between picture and kind.
        ClickSoundButton animalButton = new ClickSoundButton(new l(Assets.theme.get(0))) {
            @Override
            public void onClick() {
            	selectTheme(TileKind.ANIMAL);
            }
        };
        ClickSoundButton fruitButton = new ClickSoundButton(new l(Assets.theme.get(1))) {
            @Override
            public void onClick() {
            	selectTheme(TileKind.FRUIT);
            }
        };
        SoundButton okButton = new SoundButton(Assets.btnOk) {
            @Override
            public void onClick() {
                // Only this button writes the choice to ScorePrefs, as the enum's toString under
                // "theme".
                ScorePrefs.setString("theme", GameConfig.theme.toString());

                // The menu-open flag is cleared only when this dialog was opened from Screen.MENU.
                if (originScreen == Screen.MENU) {
                    game.getController().setOverlayActive(false);
                }

                ThemeMenuScreen.this.b(false);
            }
        };

        // The row sizes 36 + 1 + 120 + 20 + 68 add up to 245, the content height; resize one and
        // the others must follow.
        contentTable.T().a((float) DimensionScaler.scaleDimension(36));
        contentTable.c(titleLabel).b(2);

        c_2 dividerCell = contentTable.T();
        dividerCell.a((float) DimensionScaler.scaleDimension(1));
        // Same value as menuWidth (340), so the divider spans the whole content area.
        dividerCell.d(DimensionScaler.scaleDimension(340));
        contentTable.c(divider).b(2);

        contentTable.T().a((float) DimensionScaler.scaleDimension(120));

        contentTable.c(animalButton).d(DimensionScaler.scaleDimension(105));
        contentTable.c(fruitButton).d(DimensionScaler.scaleDimension(105));

        contentTable.T().a((float) DimensionScaler.scaleDimension(20));

        contentTable.c(animalLabel);
        contentTable.c(addBackground);

        contentTable.T().a((float) DimensionScaler.scaleDimension(68));
        contentTable.c(okButton).b(2);

        // UNKNOWN is shown as ANIMAL, and this call also writes ANIMAL into GameConfig.theme
        // before OK is pressed.
        selectTheme(GameConfig.theme == TileKind.UNKNOWN ? TileKind.ANIMAL : GameConfig.theme);
    }

    /**
     * Each tap sets GameConfig.theme at once. Kinds other than ANIMAL and FRUIT change neither
     * label but are still assigned.
     */
    private void selectTheme(TileKind theme) {
        switch (theme) {
            case ANIMAL:
            	animalLabel.a(Assets.bundle.get("selected"));
                addBackground.a("");
                break;
        	
            case FRUIT:
            	addBackground.a(Assets.bundle.get("selected"));
            	animalLabel.a("");
                break;
        }

        GameConfig.theme = theme;
    }
    
}
