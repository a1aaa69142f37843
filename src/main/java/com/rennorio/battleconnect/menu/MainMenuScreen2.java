package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.t.b_2;
import com.badlogic.gdx.v.a.k.c_2;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.screens.ScoresScreen;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;

public class MainMenuScreen2 extends BaseMenu {

    private GameApp game;

    public MainMenuScreen2(GameApp game) {
        super(game.skin);
        this.game = game;
    }

    @Override
    public void buildLayout() {
        // At unit scale the border is 364 by 253, two thicknesses larger than the 360 by 249
        // content.
        int menuWidth = DimensionScaler.scaleDimension(360), menuHeight = DimensionScaler.scaleDimension(249),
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
        titleBar.a(new l(Assets.rectTint).a(assets.a(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        h.a_2 titleStyle = new h.a_2(Assets.mediumFont, assets.a(GameConfig.colorHeaderName));

        h titleLabel = new h(Assets.bundle.get("select.high.scores"), titleStyle);
        e_2 divider = new e_2(new l(Assets.rectTint)
        		   .a(b_2.e));

        /* various buttons, with the onClick of each implemented inline. */
        SoundButton localButton = new SoundButton(Assets.btnLocal) {
            @Override
            public void onClick() {
                // Clearing debugMode means ScoresScreen.setUp skips its offline-mode branch when
                // opened from here.
                GameConfig.debugMode = false;
                game.setScreen(new ScoresScreen(game));
            }
        };

        SoundButton globalButton = new SoundButton(Assets.btnGlobal) {
            @Override
            public void onClick() {
                // When not signed in, a tap only starts sign-in; the leaderboards need a second
                // tap.
                if (game.getController().isSignedIn())
                    game.getController().showLeaderboards();
                else
                    game.getController().signIn();
            }
        };

        SoundButton closeButton = new SoundButton(Assets.btnClose) {
            @Override
            public void onClick() {
                // The menu-open flag is cleared before this dialog is hidden.
                game.getController().setOverlayActive(false);
                MainMenuScreen2.this.b(false);
            }
        };

        /* fill content table */
        contentTable.T().a((float) DimensionScaler.scaleDimension(36));
        contentTable.c(titleLabel);

        c_2 dividerCell = contentTable.T();
        dividerCell.a((float) DimensionScaler.scaleDimension(1));
        // Same value as menuWidth (360), so the divider spans the content width.
        dividerCell.d(DimensionScaler.scaleDimension(360));
        contentTable.c(divider);

        // The row sizes 36 + 1 + 72 + 72 + 68 add up to 249, the content height.
        contentTable.T().a((float) DimensionScaler.scaleDimension(72));
        contentTable.c(localButton).c(DimensionScaler.scaleDimension(5));

        contentTable.T().a((float) DimensionScaler.scaleDimension(72));
        contentTable.c(globalButton);

        contentTable.T().a((float) DimensionScaler.scaleDimension(68));
        contentTable.c(closeButton);
    }

}
