package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.t.b_2;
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
 * Shown when a level is finished; displays the finished level and the
 * player's score.
 */
public class LevelFinishedScreen extends BaseMenu {

    private h valueLabel;
    private h titleLabel;

    public SoundButton continueButton;

    public LevelFinishedScreen(m skin) {
        super(skin);
    }

    /**
     * 230 x 190 inside; with borderSize 2 in design units the outer piece is 234 x 194.
     */
    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(230);
        int height = DimensionScaler.scaleDimension(190);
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
        h.a_2 headerStyle = new h.a_2(Assets.smallFont,
                assets.a(GameConfig.colorContentName));
        h.a_2 valueStyle = new h.a_2(Assets.largeFont,
                b_2.i);

        // Starts empty; showLevelFinished supplies the level title and the score.
        titleLabel = new h("", titleStyle);
        titleLabel.a(4);
        valueLabel = new h("", valueStyle);
        valueLabel.a(4);

        h descLabel = new h(Assets.bundle
                .get("your.score"), headerStyle);
        descLabel.a(4);

        continueButton = new SoundButton(Assets.btnOk);

        // Row values 40 + 34 + 48 + 68 add up to 190, the height used in buildLayout. Keep the
        // two in step.
        contentTable.T().a((float) DimensionScaler.scaleDimension(40));
        contentTable.c(titleLabel);

        contentTable.T().a((float) DimensionScaler.scaleDimension(34));
        contentTable.c(descLabel);

        contentTable.T().a((float) DimensionScaler.scaleDimension(48));
        contentTable.c(valueLabel);

        contentTable.T().a((float) DimensionScaler.scaleDimension(68));
        contentTable.c(continueButton);
    }

    /**
     * Must follow buildContent, which assigns titleLabel and valueLabel; before that both are null
     * and this throws NullPointerException. The score is turned into text by string concatenation,
     * so a negative score keeps its minus sign.
     */
    public void showLevelFinished(int level, int score) {
        titleLabel.a(Assets.bundle
                .format("level.finished", level));

        valueLabel.a(score + "");

        b(true);
    }
}
