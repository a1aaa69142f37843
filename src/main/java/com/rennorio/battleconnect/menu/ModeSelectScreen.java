package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.t.b_2;
import com.badlogic.gdx.v.a.k.c_2;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.screens.LoadingScreen;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Shows the list of game modes that the player can choose from.
 * <p>
 * Choosing a mode sets it as the current game mode and starts loading the
 * game. If the player clicks CLOSE, this menu is hidden.
 */
public class ModeSelectScreen extends BaseMenu {

    /**
     * Kept so the mode buttons' click handlers can switch screens on this app.
     */
    private GameApp game;

    public ModeSelectScreen(GameApp game) {
        super(game.skin);
        this.game = game;
    }

    /**
     * Paints two stacked pieces: the one on leftPanel is borderSize * 2 larger in each value than
     * the one on rightPanel, so it exceeds it by borderSize on every side. In design units 360 x
     * 326 becomes 364 x 330.
     */
    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(360);
        int height = DimensionScaler.scaleDimension(326);
        int borderSize = DimensionScaler.scaleDimension(2);

        e_2 leftBorder = new e_2(new l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDarkOverlayName)));
        c_2 leftBorderCell = leftPanel.c(leftBorder);
        leftBorderCell.d(width + borderSize * 2);
        leftBorderCell.a((float) (height + borderSize * 2));


        e_2 rightBorder = new e_2(new l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBgName)));
        c_2 rightBorderCell = rightPanel.c(rightBorder);
        rightBorderCell.d(width);
        rightBorderCell.a((float) height);
    }

    @Override
    protected void buildHeader() {
        titleBar.a(new l(Assets.rectTint)
                .a(assets.a(GameConfig.colorButtonPressedName)));
    }

    @Override
    public void buildContent() {
        h.a_2 titleStyle = new h.a_2(Assets.mediumFont,
                assets.a(GameConfig.colorHeaderName));
        h title = new h(Assets.bundle
                .get("select.game.mode"), titleStyle);

        e_2 divider = new e_2(new l(Assets.rectTint)
                .a(b_2.e));

        SoundButton modeClassic = new SoundButton(Assets.btnClassic) {
            @Override
            public void onClick() {
                // The mode is stored before the LoadingScreen is constructed, so it is already set
                // when that screen is built. All three mode buttons pass the same 2.
                GameConfig.gameMode = GameMode.CLASSIC;
                game.setScreen(new LoadingScreen(game, 2));
            }
        };

        SoundButton modeAdvance = new SoundButton(Assets.btnAdvance) {
            @Override
            public void onClick() {
                GameConfig.gameMode = GameMode.ADVANCE;
                game.setScreen(new LoadingScreen(game, 2));
            }
        };

        SoundButton modeRelax = new SoundButton(Assets.btnRelax) {
            @Override
            public void onClick() {
                GameConfig.gameMode = GameMode.RELAX;
                game.setScreen(new LoadingScreen(game, 2));
            }
        };

        SoundButton btnClose = new SoundButton(Assets.btnClose) {
            @Override
            public void onClick() {
                game.getController().setOverlayActive(false);
                ModeSelectScreen.this.b(false);
            }
        };

        // The row values here, 36 + 1 + 72 + 72 + 72 + 68, plus the 5 on the classic row, add up
        // to 326, the height used in buildLayout. Keep the two in step.
        contentTable.T().a((float) DimensionScaler.scaleDimension(36));
        contentTable.c(title);

        c_2 dividerCell = contentTable.T();
        dividerCell.a((float) DimensionScaler.scaleDimension(1));
        // Same 360 as the width in buildLayout; change both together.
        dividerCell.d(DimensionScaler.scaleDimension(360));
        contentTable.c(divider);

        contentTable.T().a((float) DimensionScaler.scaleDimension(72));
        contentTable.c(modeClassic).c(DimensionScaler.scaleDimension(5));

        contentTable.T().a((float) DimensionScaler.scaleDimension(72));
        contentTable.c(modeAdvance);

        contentTable.T().a((float) DimensionScaler.scaleDimension(72));
        contentTable.c(modeRelax);

        contentTable.T().a((float) DimensionScaler.scaleDimension(68));
        contentTable.c(btnClose);
    }
}
