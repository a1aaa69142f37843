/*
 * Builds a game-over dialog from tinted copies of one rectangle texture, with a title, a reason
 * banner, a score caption, the score and a continue button in fixed-height rows. The reason and
 * the score are filled in later by showResult. buildContent creates the labels and the banner
 * table that showResult writes to, so it has to run first or those fields are still null.
 */
package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class GameOverScreen extends BaseMenu {

    private Label scoreLabel;
    private Label titleLabel;
    private Label detailLabel;
    private Table container;
    public SoundButton continueButton;

    public GameOverScreen(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        // Sizes are design units passed through DimensionScaler. The border cell gets borderSize
        // added on both sides, so 240 x 230 becomes roughly 244 x 234 and forms a rim around the
        // background.
        int width = DimensionScaler.scaleDimension(240);
        int height = DimensionScaler.scaleDimension(230);
        int borderSize = DimensionScaler.scaleDimension(2);

        Image border = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDarkOverlayName)));
        Cell borderCell = borderPanel.add(border);
        borderCell.width(width + borderSize * 2);
        borderCell.height(height + borderSize * 2);


        Image background = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorDialogBgName)));
        Cell backgroundCell = backgroundPanel.add(background);
        backgroundCell.width(width);
        backgroundCell.height(height);
    }

    @Override
    protected void buildDimmer() {
        dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint)
                .tint(skin.getColor(GameConfig.colorButtonPressedName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle titleStyle = new Label.LabelStyle(Assets.mediumFont,
                Color.WHITE);
        Label.LabelStyle detailStyle = new Label.LabelStyle(Assets.smallFont,
                skin.getColor(GameConfig.colorContentName));
        Label.LabelStyle scoreStyle = new Label.LabelStyle(Assets.largeFont,
                Color.BLACK);

        titleLabel = new Label(Assets.bundle.get("game.over"),
                titleStyle);
        // Starts empty; only showResult puts the score here.
        scoreLabel = new Label("", scoreStyle);
        scoreLabel.setAlignment(Align.bottom);

        Label yourScoreLabel = new Label(Assets.bundle
                .get("your.score"), detailStyle);
        yourScoreLabel.setAlignment(Align.bottom);

        container = new Table();
        // This label uses titleStyle, the white medium font, and starts empty. Its reason text and
        // the tint of the surrounding banner are set only by showResult.
        detailLabel = new Label("",
                titleStyle);
        container.add(detailLabel);

        // Kept in a public field so code outside this class can reach the button.
        continueButton = new SoundButton(Assets.btnOk);

        // Row values 40 + 40 + 34 + 48 + 68 add up to 230, the height used in buildLayout.
        // Keep the two in step.
        contentTable.row().height(DimensionScaler.scaleDimension(40));
        contentTable.add(titleLabel);

        Cell containerCell = contentTable.row();
        // Same 240 as the width in buildLayout; change both together.
        containerCell.width(DimensionScaler.scaleDimension(240));
        containerCell.height(DimensionScaler.scaleDimension(40));
        contentTable.add(container);

        contentTable.row().height(DimensionScaler.scaleDimension(34));
        contentTable.add(yourScoreLabel);

        contentTable.row().height(DimensionScaler.scaleDimension(48));
        contentTable.add(scoreLabel);

        contentTable.row().height(DimensionScaler.scaleDimension(68));
        contentTable.add(continueButton);
    }

    /**
     * Shows the final score and why the game ended: time ran out, no lives
     * were left, or the game was finished.
     */
    public void showResult(int score, int lifeLeft, float time) {
        // String concatenation gives the plain decimal form, so 1250 shows as 1250 and a negative
        // score keeps its minus sign.
        scoreLabel.setText(score + "");

        // Time is tested first, so with time 0 and lifeLeft -1 the time-out message wins. A
        // lifeLeft of exactly 0 does not count as running out of lives and falls through to the
        // finished branch.
        if (time <= 0) {
            titleLabel.setColor(Color.RED);
            detailLabel.setText(Assets.bundle
                    .get("game.over.time"));
            container.setBackground(new TextureRegionDrawable(Assets.rectTint).tint(Color.RED));
        } else if (lifeLeft < 0) {
            titleLabel.setColor(Color.RED);
            detailLabel.setText(Assets.bundle
                    .get("game.over.life"));
            container.setBackground(new TextureRegionDrawable(Assets.rectTint).tint(Color.RED));
        } else {
            // Every branch sets the title colour and the banner tint again, so a later call never
            // keeps the red from an earlier one. Each call also builds a new drawable for the
            // banner.
            titleLabel.setColor(Color.BLUE);
            detailLabel.setText(Assets.bundle.get("game.over.end"));
            container.setBackground(new TextureRegionDrawable(Assets.rectTint).tint(Color.BLUE));
        }

        // Making the menu visible is the last step, after the score and the reason text are filled
        // in.
        setVisible(true);
    }
}
