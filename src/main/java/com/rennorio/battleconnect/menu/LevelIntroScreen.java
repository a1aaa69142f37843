package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.utils.g0;
import com.badlogic.gdx.v.a.k.c_2;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.k.m;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Shows the level header, the instructions and a help image before play
 * starts.
 */
public class LevelIntroScreen extends BaseMenu {
    public SoundButton startButton;

    public LevelIntroScreen(m skin) {
        super(skin);
    }

    /**
     * 360 x 280 inside; with borderSize 2 in design units the outer piece is 364 x 284.
     */
    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(360);
        int height = DimensionScaler.scaleDimension(280);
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

    /**
     * Left empty, so unlike the other menus in this package, this one adds nothing to titleBar.
     */
    @Override
    protected void buildHeader() {}

    @Override
    public void buildContent() {
        h.a_2 headerStyle = new h.a_2(Assets.mediumFont,
                assets.a(GameConfig.colorHeaderName));
        h.a_2 contentStyle = new h.a_2(Assets.smallFont,
                assets.a(GameConfig.colorContentName));

        // Formatted with the fixed value 1. No method in this class changes the header afterwards.
        h headerLabel = new h(Assets.bundle
                .format("level", 1), headerStyle);

        h contentLabel = new h(Assets.bundle
                .get("instruction"), contentStyle);
        contentLabel.a(1);

        // Needs Assets.help to hold at least one entry by the time buildContent runs.
        e_2 helpImage = new e_2(new l(Assets.help.get(0)));
        helpImage.a(g0.d);
        helpImage.a(4);
        startButton = new SoundButton(Assets.btnOk);

        // Row values 44 + 48 + 112 + 76 add up to 280, the height used in buildLayout. Keep
        // the two in step.
        contentTable.T().a((float) DimensionScaler.scaleDimension(44));
        contentTable.c(headerLabel);

        contentTable.T().a((float) DimensionScaler.scaleDimension(48));
        contentTable.c(contentLabel);

        contentTable.T().a((float) DimensionScaler.scaleDimension(112));
        contentTable.c(helpImage);

        contentTable.T().a((float) DimensionScaler.scaleDimension(76));
        contentTable.c(startButton);
    }
}
