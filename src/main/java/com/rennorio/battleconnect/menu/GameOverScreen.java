package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.t.b_2;
import com.badlogic.gdx.v.a.k.c_2;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.k.m;
import com.badlogic.gdx.v.a.k.q;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Shows the final score, a title and a line giving the reason. The layout is built once in
 * buildContent; showResult fills in the values.
 */
public class GameOverScreen extends BaseMenu {

    private h scoreLabel;
    private h titleLabel;
    private h detailLabel;
    private q container;
    public SoundButton continueButton;

    public GameOverScreen(m skin) {
        super(skin);
    }

    /**
     * Same framing as the other menus: 240 x 230 inside, and with borderSize 2 in design units the
     * outer piece is 244 x 234.
     */
    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(240);
        int height = DimensionScaler.scaleDimension(230);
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
                b_2.e);
        h.a_2 detailStyle = new h.a_2(Assets.smallFont,
                assets.a(GameConfig.colorContentName));
        h.a_2 scoreStyle = new h.a_2(Assets.largeFont,
                b_2.i);

        titleLabel = new h(Assets.bundle.get("game.over"),
                titleStyle);
        scoreLabel = new h("", scoreStyle);
        scoreLabel.a(4);

        h yourScoreLabel = new h(Assets.bundle
                .get("your.score"), detailStyle);
        yourScoreLabel.a(4);

        container = new q();
        detailLabel = new h("",
                titleStyle);
        container.c(detailLabel);

        continueButton = new SoundButton(Assets.btnOk);

        // Row values 40 + 40 + 34 + 48 + 68 add up to 230, the height used in buildLayout.
        // Keep the two in step.
        contentTable.T().a((float) DimensionScaler.scaleDimension(40));
        contentTable.c(titleLabel);

        c_2 containerCell = contentTable.T();
        // Same 240 as the width in buildLayout; change both together.
        containerCell.d(DimensionScaler.scaleDimension(240));
        containerCell.a((float) DimensionScaler.scaleDimension(40));
        contentTable.c(container);

        contentTable.T().a((float) DimensionScaler.scaleDimension(34));
        contentTable.c(yourScoreLabel);

        contentTable.T().a((float) DimensionScaler.scaleDimension(48));
        contentTable.c(scoreLabel);

        contentTable.T().a((float) DimensionScaler.scaleDimension(68));
        contentTable.c(continueButton);
    }

    /**
     * Shows the final score and why the game ended: time ran out, no lives
     * were left, or the game was finished.
     */
    public void showResult(int score, int lifeLeft, float time) {
        // Requires buildContent to have run first. The labels and container are only assigned
        // there, so an earlier call throws NullPointerException.
        scoreLabel.a(score + "");

        // Time is checked before lives, so when both have run out the time message wins. A
        // lifeLeft of exactly 0 is not a loss here; only negative values are.
        if (time <= 0) {
            titleLabel.a(b_2.E);
            detailLabel.a(Assets.bundle
                    .get("game.over.time"));
            container.a(new l(Assets.rectTint).a(b_2.E));
        } else if (lifeLeft < 0) {
            titleLabel.a(b_2.E);
            detailLabel.a(Assets.bundle
                    .get("game.over.life"));
            container.a(new l(Assets.rectTint).a(b_2.E));
        } else {
            // Both loss branches share one tint, and finishing uses another.
            titleLabel.a(b_2.l);
            detailLabel.a(Assets.bundle.get("game.over.end"));
            container.a(new l(Assets.rectTint).a(b_2.l));
        }

        b(true);
    }
}
