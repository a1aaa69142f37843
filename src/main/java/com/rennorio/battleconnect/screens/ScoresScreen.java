package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.menu.MessageMenu;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.model.OfflineMode;
import com.rennorio.battleconnect.model.Screen;
import com.rennorio.battleconnect.ui.BackgroundActor;
import com.rennorio.battleconnect.ui.widget.SoundButton;

import java.util.ArrayList;

public class ScoresScreen extends AbstractScreen {

    /**
     * Whether or not fake scores have been found on this screen.
     */
    private boolean fakeScoresFound;

    private BackgroundActor background;

    /**
     * Message used to inform user when fake scores have been found.
     */
    private MessageMenu alertDialog;

    /**
     * Creates the high score screen.
     * @param game Instance of the game.
     */
    public ScoresScreen(GameApp game) {
        super(game);
        // The menu-open flag is cleared as soon as the screen is constructed, before setUp runs.
        background = new BackgroundActor(Screen.MENU, game.skin);
        alertDialog = new MessageMenu(game.skin);
        game.getController().setOverlayActive(false);
    }

    /**
     * Verify that the score checksums still match. If they don't,
     * someone has modified it; the scores are then cleared and an alert is shown.
     */
    private void verifyScores() {
        // Each freshly computed checksum is compared with its stored value. A mismatch in either
        // mode clears both modes' scores.
        String classicChecksum = ScorePrefs.classicChecksum();
        String storedClassicChecksum = ScorePrefs.prefs.getString("classic_scores_checksum");

        String advanceChecksum = ScorePrefs.advanceChecksum();
        String storedAdvanceChecksum = ScorePrefs.prefs.getString("advance_scores_checksum");

        if (!classicChecksum.equals(storedClassicChecksum) || !advanceChecksum.equals(storedAdvanceChecksum)) {
            ScorePrefs.clearHighScores();
            alertDialog.setMessage(Assets.bundle.get("alert.fake.scores"));
            fakeScoresFound = true;
        }
    }

    /**
     * Goes back to the menu when fake scores have been found.
     * @return false.
     */
    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        // Once fake scores are flagged, this input leaves for the menu; otherwise it does nothing.
        if(fakeScoresFound) {
            game.setScreen(new MenuScreen(game));
        }

        return false;
    }

    /**
     * Goes back to the menu on the back key or B.
     * @return false.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.B)
            game.setScreen(new MenuScreen(game));

        return false;
    }

    /**
     * @return name for given slot.
     */
    private String classicSlotName(int slot) {
        String label;

        // Any slot outside 1 to 9, including 0, negatives and 10, falls through to slot 10.
        switch (slot) {
            case 1: label = ScorePrefs.classicName1; break;
            case 2: label = ScorePrefs.classicName2; break;
            case 3: label = ScorePrefs.classicName3; break;
            case 4: label = ScorePrefs.classicName4; break;
            case 5: label = ScorePrefs.classicName5; break;
            case 6: label = ScorePrefs.classicName6; break;
            case 7: label = ScorePrefs.classicName7; break;
            case 8: label = ScorePrefs.classicName8; break;
            case 9: label = ScorePrefs.classicName9; break;
            default: label = ScorePrefs.classicName10; break;
        }

        return label;
    }

    /**
     * @return name for given slot.
     */
    private String advanceSlotName(int slot) {
        String label;

        // Any slot outside 1 to 9 falls through to slot 10.
        switch (slot) {
            case 1: label = ScorePrefs.advanceName1; break;
            case 2: label = ScorePrefs.advanceName2; break;
            case 3: label = ScorePrefs.advanceName3; break;
            case 4: label = ScorePrefs.advanceName4; break;
            case 5: label = ScorePrefs.advanceName5; break;
            case 6: label = ScorePrefs.advanceName6; break;
            case 7: label = ScorePrefs.advanceName7; break;
            case 8: label = ScorePrefs.advanceName8; break;
            case 9: label = ScorePrefs.advanceName9; break;
            default: label = ScorePrefs.advanceName10; break;
        }

        return label;
    }

    /**
     * @return score for given slot.
     */
    private int classicSlotScore(int slot) {
        int value;

        // Any slot outside 1 to 9 falls through to score slot 10.
        switch (slot) {
            case 1: value = ScorePrefs.classicScore1; break;
            case 2: value = ScorePrefs.classicScore2; break;
            case 3: value = ScorePrefs.classicScore3; break;
            case 4: value = ScorePrefs.classicScore4; break;
            case 5: value = ScorePrefs.classicScore5; break;
            case 6: value = ScorePrefs.classicScore6; break;
            case 7: value = ScorePrefs.classicScore7; break;
            case 8: value = ScorePrefs.classicScore8; break;
            case 9: value = ScorePrefs.classicScore9; break;
            default: value = ScorePrefs.classicScore10; break;
        }

        return value;
    }

    /**
     * @return score for given slot.
     */
    private int advanceSlotScore(int slot) {
        int value;

        // Any slot outside 1 to 9 falls through to score slot 10.
        switch (slot) {
            case 1: value = ScorePrefs.advanceScore1; break;
            case 2: value = ScorePrefs.advanceScore2; break;
            case 3: value = ScorePrefs.advanceScore3; break;
            case 4: value = ScorePrefs.advanceScore4; break;
            case 5: value = ScorePrefs.advanceScore5; break;
            case 6: value = ScorePrefs.advanceScore6; break;
            case 7: value = ScorePrefs.advanceScore7; break;
            case 8: value = ScorePrefs.advanceScore8; break;
            case 9: value = ScorePrefs.advanceScore9; break;
            default: value = ScorePrefs.advanceScore10; break;
        }

        return value;
    }

    /**
     * Perform internal update calculations.
     * @param delta time since the last frame.
     */
    @Override
    void update(float delta) {
        /* do nothing */
    }

    /**
     * Define highscore boards here and add them to the stage.
     */
    @Override
    void setUp() {

        // Offline mode follows the current game mode. MainMenuScreen2's local button clears
        // scoresFromGame first, so this branch is skipped from there.
        if (GameConfig.scoresFromGame) {
            game.getController().setOfflineMode(GameConfig.gameMode == GameMode.CLASSIC ?
                    OfflineMode.OFFLINE_CLASSIC : OfflineMode.OFFLINE_ADVANCE);
        }

        // Both modes are loaded before the rank orders are read, because the orders come from the
        // loaded values.
        ScorePrefs.loadClassicScores();
        ScorePrefs.loadAdvanceScores();

        // Each list must hold at least 10 entries; the loops below read indices 0 to 9.
        ArrayList<Integer> classicScoreOrder = ScorePrefs.classicRankOrder();
        ArrayList<Integer> advanceScoreOrder = ScorePrefs.advanceRankOrder();

        Label.LabelStyle headerStyle = new Label.LabelStyle(Assets.mediumFont, Color.YELLOW);
        Label.LabelStyle rowStyle = new Label.LabelStyle(Assets.bodyFont, new Color(0xe6e7e8ff));

        Image overlay = new Image(new TextureRegionDrawable(Assets.rectTint)
             .tint(new Color(0, 0, 0, 0.3f)));
        // The overlay spans -320 to 320 and -240 to 240, centred on the origin.
        overlay.setBounds(
            DimensionScaler.scaleDimension(-320),
            DimensionScaler.scaleDimension(-240),
            DimensionScaler.scaleDimension(640),
            DimensionScaler.scaleDimension(480)
        );

        Image divider = new Image(new TextureRegionDrawable(Assets.rectTint)
                                    .tint(new Color(1, 1, 1, .2f)));
        // At x 0 with size 1, this strip splits the two boards, which sit at -300..-20 and
        // 20..300.
        divider.setBounds(
            0,
            DimensionScaler.scaleDimension(-141),
            DimensionScaler.scaleDimension(1),
            DimensionScaler.scaleDimension(364)
        );

        Label topClassicLabel = new Label(Assets.bundle.get("top.classic"), headerStyle);
        topClassicLabel.setAlignment(Align.center);
        // The header spans -285 to -35, centred at -160, the same centre as the classic board.
        topClassicLabel.setBounds(
            DimensionScaler.scaleDimension(-285),
            DimensionScaler.scaleDimension(190),
            DimensionScaler.scaleDimension(250),
            DimensionScaler.scaleDimension(50)
        );

        Label topAdvanceLabel = new Label(Assets.bundle.get("top.advance"), headerStyle);
        topAdvanceLabel.setAlignment(Align.center);
        // The header spans 35 to 285, centred at 160, the same centre as the advance board.
        topAdvanceLabel.setBounds(
            DimensionScaler.scaleDimension(35),
            DimensionScaler.scaleDimension(190),
            DimensionScaler.scaleDimension(250),
            DimensionScaler.scaleDimension(50)
        );

        Table classicScoreBoard = new Table();
        // The 280 by 340 size matches the rows: 206 + 74 = 280, and 10 rows of 34 = 340.
        classicScoreBoard.setBounds(
            DimensionScaler.scaleDimension(-300),
            DimensionScaler.scaleDimension(-150),
            DimensionScaler.scaleDimension(280),
            DimensionScaler.scaleDimension(340)
        );

        // Row i shows the entry in slot classicScoreOrder.get(i), so name and score always
        // come from the same slot.
        for (int i = 0; i < 10; i++){
            classicScoreBoard
                .row()
                    .height(DimensionScaler.scaleDimension(34));
            classicScoreBoard
                .add(new Label(classicSlotName(classicScoreOrder.get(i)), rowStyle))
                        .width(DimensionScaler.scaleDimension(206));

            Label scoreLabel = new Label("" + classicSlotScore(classicScoreOrder.get(i)), rowStyle);
            scoreLabel.setAlignment(Align.right);
            classicScoreBoard
                .add(scoreLabel)
                        .width(DimensionScaler.scaleDimension(74));
        }

        Table advanceScoreBoard = new Table();
        advanceScoreBoard.setBounds(
            DimensionScaler.scaleDimension(20),
            DimensionScaler.scaleDimension(-150),
            DimensionScaler.scaleDimension(280),
            DimensionScaler.scaleDimension(340)
        );

        // Same layout as the classic board; row i uses advanceScoreOrder.get(i) for both name and
        // score.
        for (int i = 0; i < 10; i++){
            advanceScoreBoard
                .row()
                    .height(DimensionScaler.scaleDimension(34));
            advanceScoreBoard
                .add(new Label(advanceSlotName(advanceScoreOrder.get(i)), rowStyle))
                    .width(DimensionScaler.scaleDimension(206));

            Label scoreLabel = new Label("" + advanceSlotScore(advanceScoreOrder.get(i)), rowStyle);
            scoreLabel.setAlignment(Align.right);
            advanceScoreBoard
                .add(scoreLabel)
                    .width(DimensionScaler.scaleDimension(74));
        }

        SoundButton backButton = new SoundButton(Assets.btnBack) {
            @Override
            public void onClick() {
                game.setScreen(new MenuScreen(game));
            }
        };
        // The x offset is the negated half of btnBack.get(0).getRegionWidth() and is not passed through
        // scaleDimension, unlike y.
        backButton.setPosition(
                -Assets.btnBack.get(0).getRegionWidth() / 2,
                DimensionScaler.scaleDimension(-216)
        );

        stage.addActor(background);
        stage.addActor(overlay);
        stage.addActor(divider);
        stage.addActor(topClassicLabel);
        stage.addActor(topAdvanceLabel);
        stage.addActor(classicScoreBoard);
        stage.addActor(advanceScoreBoard);
        stage.addActor(backButton);
        // alertDialog is added before verifyScores, which is what sets its message.
        stage.addActor(alertDialog);

        // This runs after the boards were filled from the loaded values. Clearing here does not
        // rebuild the rows already added.
        verifyScores();
    }

}
