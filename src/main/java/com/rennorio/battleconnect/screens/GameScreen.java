/*
 * Runs a tile-matching puzzle on a 16 by 9 grid, where two equal tiles are removed when at most
 * three straight segments join them through empty cells or the empty border ring. update drives a
 * state machine. A matched pair is cleared and scored after a short delay, and then the level's
 * shift rule runs. A board with no move left costs one move and is reshuffled in FIX_BOARD, and an
 * emptied board passes through LEVEL_FINISHED to NEXT_LEVEL. board holds tile values and blocks
 * holds the matching actors, and each deal, shift and removal updates both. Progress is saved to
 * preferences with a checksum on pause or quit, and restored from GameData on resume.
 */
package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Json;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.Checksum;
import com.rennorio.battleconnect.core.CountdownTimer;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.core.Shuffler;
import com.rennorio.battleconnect.menu.BlockSettingMenu;
import com.rennorio.battleconnect.menu.FourOptionMenu;
import com.rennorio.battleconnect.menu.GameOverScreen;
import com.rennorio.battleconnect.menu.LevelFinishedScreen;
import com.rennorio.battleconnect.menu.LevelIntroScreen;
import com.rennorio.battleconnect.menu.LevelSelectScreen;
import com.rennorio.battleconnect.menu.MainMenuScreen;
import com.rennorio.battleconnect.menu.MessageMenu;
import com.rennorio.battleconnect.menu.NewGameDialogScreen;
import com.rennorio.battleconnect.menu.NoVideoScreen;
import com.rennorio.battleconnect.menu.PauseScreen;
import com.rennorio.battleconnect.menu.QuitDialog;
import com.rennorio.battleconnect.menu.RewardDialog;
import com.rennorio.battleconnect.menu.SaveScoreDialog;
import com.rennorio.battleconnect.menu.ThemeMenuScreen;
import com.rennorio.battleconnect.model.GameEvent;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.model.OfflineMode;
import com.rennorio.battleconnect.model.Screen;
import com.rennorio.battleconnect.model.TileState;
import com.rennorio.battleconnect.state.GameData;
import com.rennorio.battleconnect.state.SessionState;
import com.rennorio.battleconnect.ui.BackgroundActor;
import com.rennorio.battleconnect.ui.CellPair;
import com.rennorio.battleconnect.ui.HintAction;
import com.rennorio.battleconnect.ui.Point;
import com.rennorio.battleconnect.ui.RegionActor;
import com.rennorio.battleconnect.ui.TileActor;
import com.rennorio.battleconnect.ui.widget.SoundButton;

import java.util.ArrayList;

/**
 * Grid coordinates follow one convention throughout. x, or column, runs 0..17 from left to right,
 * and y, or row, runs 0..10 from top to bottom, because createBlocks draws row y at yOffset - y *
 * dy. Columns 0 and 17 and rows 0 and 10 are the empty border.
 */
public class GameScreen extends AbstractScreen {

    /**
     * Tint shared by the three path bars. The int goes to the libGDX Color(int) constructor, which
     * reads it as a packed RGBA value.
     */
    private final Color indicatorColor = new Color(1038634495);
    private BackgroundActor background;
    /**
     * One actor per grid cell, 144 in all, added column by column. Cell (x, y) therefore sits at
     * index (x - 1) * 9 + (y - 1), the formula that blockAt and restoreSavedGame both use.
     */
    private ArrayList<TileActor> blocks;
    /**
     * Tile values indexed [column][row], where 0 is empty and 1..36 is a tile type. The array is
     * 18 by 11 so the outer ring stays 0 around the 16 by 9 play area. Paths can then run round
     * the outside, and the shifts read a zero past the last cell.
     */
    private int[][] board;

    private GameEvent gameState;
    private int level;
    /**
     * A reshuffle budget rather than a click count. It drops by one only when a match leaves no
     * move, the game ends once it goes below zero, and each level started from the level select
     * menu adds one.
     */
    private int moves;
    private int score;
    /**
     * Points earned in the current level only. startNextLevel resets it, and the level-finished
     * panel shows it.
     */
    private int levelScore;
    /**
     * Tiles still on the board. It starts at 144 and drops by 2 per match. It also sizes the value
     * array when the board is reshuffled, so it must equal the number of occupied cells.
     */
    private int remainingBlocks;
    /**
     * Seconds left in the level, counted down from 600 by updateTimer except in RELAX mode. The
     * whole seconds left at level end are added to the score.
     */
    private float timeLeft;

    /**
     * Marks that a first tile was picked. clickedColumn and clickedRow hold that tile's grid cell
     * until the second click decides the match.
     */
    private boolean hasSelection;
    /**
     * Second tile of the last accepted match. It is cleared together with the first tile when the
     * MATCHED delay ends.
     */
    private TileActor currentBlock;
    private int clickedRow, clickedColumn;

    /**
     * Three bars, one per segment of a path of up to four points, shown while a match is pending.
     */
    private ArrayList<Image> matchIndicators;
    /**
     * Markers placed on the pair revealed by the rewarded hint. They are hidden after the next
     * match of any pair.
     */
    private HintAction firstHighlight, secondHighlight;

    /**
     * One countdown reused for three waits: the MATCHED delay (0.15 s), the LEVEL_FINISHED delay
     * (0.5 s) and the FIX_BOARD wait (1 s). It is saved and restored with the game, so a pending
     * step resumes where it stopped.
     */
    private CountdownTimer timer;
    /**
     * True while the level clock must not run: before a level starts, after a level is cleared,
     * and after game over.
     */
    private boolean timerStopped;
    /**
     * The last value passed to the controller through setShowAd. It is kept so it can be saved.
     */
    private boolean showAd;
    /**
     * Set once the reward hint has been granted this level. It keeps the hint button hidden until
     * startNextLevel clears it.
     */
    private boolean hintRewarded;

    private Label movesLabel, scoreLabel;
    private MessageMenu alertDialog;
    private NoVideoScreen noVideoDialog;
    private RewardDialog rewardDialog;

    private LevelIntroScreen levelIntroPanel;
    private LevelSelectScreen levelSelectMenu;
    private LevelFinishedScreen levelCompletePanel;
    private GameOverScreen gameOverPanel;
    private SaveScoreDialog highScorePanel;
    private MainMenuScreen gameMenu;
    private PauseScreen pauseDialog;

    private ThemeMenuScreen themeMenu;
    private FourOptionMenu blockMenu;
    private BlockSettingMenu backgroundMenu;
    private NewGameDialogScreen newGameDialog;
    private QuitDialog quitDialog;

    private SoundButton menuButton;
    private SoundButton pauseButton;
    private SoundButton hintButton;
    private RegionActor timerBar;

    /**
     * Builds every panel up front, but adds nothing to a stage, since setUp does that. board
     * starts all zero and timerStopped starts true, so no clock runs before a level begins.
     */
    public GameScreen(GameApp game) {
        super(game);
        this.background = new BackgroundActor(Screen.GAME, game.skin);
        this.blocks = new ArrayList<TileActor>();
        this.matchIndicators = new ArrayList<Image>();
        this.board = new int[18][11];
        this.timerStopped = true;
        this.firstHighlight = new HintAction();
        this.secondHighlight = new HintAction();
        this.timer = new CountdownTimer();
        this.alertDialog = new MessageMenu(game.skin);
        this.noVideoDialog = new NoVideoScreen(game.skin);
        this.rewardDialog = new RewardDialog(this, game.skin);
        this.levelIntroPanel = new LevelIntroScreen(game.skin);
        this.levelSelectMenu = new LevelSelectScreen(game.skin);
        this.levelCompletePanel = new LevelFinishedScreen(game.skin);
        this.gameOverPanel = new GameOverScreen(game.skin);
        this.highScorePanel = new SaveScoreDialog(game);
        this.gameMenu = new MainMenuScreen(game.skin);
        this.pauseDialog = new PauseScreen(game.skin);
        this.themeMenu = new ThemeMenuScreen(Screen.GAME, game);
        this.blockMenu = new FourOptionMenu(game.skin);
        this.backgroundMenu = new BlockSettingMenu(game.skin);
        this.newGameDialog = new NewGameDialogScreen(game.skin);
        this.quitDialog = new QuitDialog(game.skin);
        ScorePrefs.setGameOver();
        setShowAd(true);
        game.getController().onLevelStart();
    }

    @Override
    public void resume() {
    }

    /**
     * Saves without leaving the screen each time the application is paused, so the game can be
     * resumed later.
     */
    @Override
    public void pause() {
        saveGame(false);
    }

    /**
     * The order of these calls matters. createLevelPanels makes the hint and pause buttons, and
     * createHud makes the labels and timer bar, which resetMovesForMode and restoreSavedGame write
     * to later. Actors added later are drawn above earlier ones, so the background goes first and
     * the dialogs last.
     */
    @Override
    void setUp() {
        createLevelPanels();
        stage.addActor(background);
        createBlocks();
        createHud();
        createPairIndicators();
        registerButtonListeners();
        stage.addActor(alertDialog);
        stage.addActor(levelIntroPanel);
        stage.addActor(levelCompletePanel);
        stage.addActor(levelSelectMenu);
        stage.addActor(gameOverPanel);
        stage.addActor(highScorePanel);

        // With no save, the intro panel is shown and NEXT_LEVEL keeps update idle and clicks
        // ignored. Play waits for the start button to call startNextLevel, which raises level from
        // 0 to 1.
        if (GameConfig.resumeSavedGame) {
            restoreSavedGame();
        } else {
            resetMovesForMode();
            levelIntroPanel.setVisible(true);
            gameState = GameEvent.NEXT_LEVEL;
        }
    }

    /**
     * Advances the timed step for the current state; NORMAL, NEXT_LEVEL, GAME_OVER and
     * RESUME_FAILED do nothing here. updateTimer is called after the switch on every frame, and it
     * checks for itself whether the clock runs.
     */
    @Override
    void update(float dt) {
        switch (gameState) {
            case MATCHED:
                timer.update(dt);
                if (timer.isFinished()) {
                    // Both cells are emptied before the shift, so the shift sees two gaps. They
                    // are also emptied before the move search, so the removed pair cannot be found
                    // again.
                    board[clickedColumn][clickedRow] = 0;
                    board[currentBlock.gridX][currentBlock.gridY] = 0;

                    // The first tile's actor is looked up from the saved click position, because
                    // only the second tile was stored as currentBlock.
                    blockAt(clickedColumn, clickedRow).setVisible(false);
                    currentBlock.setVisible(false);

                    // The hint markers are hidden after any match, not only a match made on the
                    // hinted pair.
                    if (hintRewarded) {
                        firstHighlight.setVisible(false);
                        secondHighlight.setVisible(false);
                    }

                    // At two tiles per match, 72 matches empty the 144-tile board.
                    remainingBlocks -= 2;

                    if (GameConfig.debugMode) {
                        blockAt(clickedColumn, clickedRow).setHintVisible(false);
                        currentBlock.setHintVisible(false);
                    }

                    for (Image indicator : matchIndicators) {
                        indicator.setVisible(false);
                    }

                    // Update score.
                    score += 10;
                    // Each match adds 10 to both the running total and the level total. The time
                    // bonus is added later, in LEVEL_FINISHED.
                    levelScore += 10;
                    scoreLabel.setText("" + score);

                    // Check if level finished.
                    if (remainingBlocks == 0) {
                        // Stopping the clock here freezes timeLeft, so the same value is paid out
                        // as the bonus half a second later.
                        timerStopped = true;
                        timer.start(0.5f);
                        gameState = GameEvent.LEVEL_FINISHED;
                        break;
                    }

                    // Shift remaining blocks as the level requires.
                    if (level > 1) {
                        // Level 1 leaves tiles where they are. From level 2 on, tiles slide into
                        // the gaps by a rule chosen from the mode and the level.
                        dispatchShift(clickedColumn, clickedRow, currentBlock.gridX, currentBlock.gridY);
                    }

                    // The ad is turned on once rows 7 to 9, the three drawn lowest, are clear. The
                    // check runs only while the ad is off, so the controller is not called on
                    // every match.
                    if (!showAd && areBottomRowsEmpty()) {
                        setShowAd(true);
                    }

                    // The search runs after shifting, because a shift can open or close paths.
                    // Example: with moves at 0 and no move left, moves becomes -1 and the game
                    // ends instead of reshuffling.
                    if (findAvailableMove() == null) {
                        if (!GameConfig.debugMode) {
                            moves--;
                        }

                        if (moves < 0) {
                            endGame();
                        } else {
                            movesLabel.setText("" + moves);
                            // No movement available.
                            if (GameConfig.debugMode) {
                                // In debug mode the wait is effectively endless, so the board
                                // stays stuck until the F key is pressed.
                                timer.start(1E06F);
                            } else {
                                // The alert is hidden again when the FIX_BOARD wait ends.
                                alertDialog.setMessage(Assets.bundle.get("alert.no.move"));
                                timer.start(1f); // Fix board after 1 second.
                            }
                            gameState = GameEvent.FIX_BOARD;
                        }
                    } else {
                        gameState = GameEvent.NORMAL;
                    }
                }
                break;
            case FIX_BOARD:
                timer.update(dt);
                // F key skips the wait in debug mode.
                if (timer.isFinished() || (GameConfig.debugMode && Gdx.input.isKeyPressed(Input.Keys.F))) {
                    // Reshuffles the remaining values over the same occupied cells, and forces at
                    // least one matching pair.
                    shuffleRemainingBlocks();
                    alertDialog.setVisible(false);
                    Assets.shuffleSound.play(GameConfig.soundLevel);
                    gameState = GameEvent.NORMAL;
                }
                break;
            case LEVEL_FINISHED:
                timer.update(dt);
                if (timer.isFinished()) {
                    // Whole seconds left become bonus points. Example: 123.7 seconds adds 123 to
                    // both totals.
                    levelScore += (int) timeLeft;
                    score += (int) timeLeft;
                    scoreLabel.setText("" + score);
                    levelCompletePanel.showLevelFinished(level, levelScore);
                    Assets.levelCompleteSound.play(GameConfig.soundLevel);
                    setShowAd(true);
                    gameState = GameEvent.NEXT_LEVEL;
                }
                break;
            default:
                break;
        }

        updateTimer(dt);
    }

    /**
     * The reward dialog is handed this screen in the constructor; this accessor gives such holders
     * the game.
     */
    public GameApp getGame() {
        return game;
    }

    /**
     * Keeps the saved field and the controller in step. keyDown calls the controller directly
     * and leaves showAd unchanged.
     */
    private void setShowAd(boolean showAd) {
        this.showAd = showAd;
        game.getController().showAds(showAd);
    }

    /**
     * Lays out the 16 by 9 grid with an offset and a step chosen by the reference width; any width
     * other than 480 or 720 uses the largest set. Example at 480: column 0, row 0 sits at (-307,
     * 151), and column 15, row 8 sits at (263, -225).
     */
    private void createBlocks() {
        int xOffset;
        int yOffset;
        int dx;
        int dy;

        if (GameConfig.referenceWidth == 480) {
            xOffset = -307;
            yOffset = 151;
            dx = 38;
            dy = 47;
        } else if (GameConfig.referenceWidth == 720) {
            xOffset = -461;
            yOffset = 226;
            dx = 57;
            dy = 71;
        } else {
            xOffset = -692;
            yOffset = 339;
            dx = 86;
            dy = 106;
        }

        for (int column = 0; column < 16; column++) {
            for (int row = 0; row < 9; row++) {
                final TileActor block = new TileActor(Screen.GAME);
                block.setPosition(column * dx + xOffset, yOffset - row * dy);
                block.setWidth(Assets.block0.get(0).getRegionWidth());
                block.setHeight(Assets.block0.get(0).getRegionHeight());
                // Grid coordinates start at 1 because index 0 of board belongs to the empty
                // border.
                block.gridX = column + 1;
                block.gridY = row + 1;

                block.addListener(new ClickListener() {
                    @Override
                    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                        // Returning false means the listener does not take touch focus, so it gets
                        // no later touchUp or drag events for this touch. The click is handled
                        // entirely in onBlockClicked.
                        onBlockClicked(block);
                        return false;
                    }
                });

                stage.addActor(block);
                blocks.add(block);
            }
        }

        // The hint markers ignore touches, so clicks reach the tiles under them. They are added
        // after all tiles, so they draw on top.
        firstHighlight.setTouchable(Touchable.disabled);
        secondHighlight.setTouchable(Touchable.disabled);
        stage.addActor(firstHighlight);
        stage.addActor(secondHighlight);
    }

    /**
     * Wires the level flow. The intro's start button begins a level, and the finished panel's
     * continue button either ends the run or hands on to the level select menu. That menu's OK
     * button starts the next level, and the game-over continue button routes by mode.
     */
    void registerButtonListeners() {
        levelIntroPanel.startButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                startNextLevel();
                levelIntroPanel.setVisible(false);
            }
        });

        levelCompletePanel.continueButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                levelCompletePanel.setVisible(false);
                // The bar is refilled at once, although timeLeft is only reset to 600 when the
                // next level starts.
                timerBar.setWidth(Assets.barTime.getRegionWidth());
                // Reads as (level 7 and CLASSIC) or level 17. Classic mode runs seven levels and
                // the other modes seventeen, which matches the levels dispatchShift has rules for.
                if (level == 7 && GameConfig.gameMode == GameMode.CLASSIC || level == 17) {
                    endGame();
                } else {
                    game.getController().onLevelFinished();
                    levelSelectMenu.setLevel(level + 1);
                }
            }
        });

        levelSelectMenu.okButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                game.getController().onLevelStart();
                startNextLevel();
                levelSelectMenu.setVisible(false);
                background.chooseVariant();
                // Each level started through this menu adds one reshuffle to the moves budget.
                moves++;
                movesLabel.setText("" + moves);
            }
        });

        quitDialog.confirmButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                saveGame(true);
            }
        });

        quitDialog.cancelButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                quitDialog.setVisible(false);
                setPaused(false);
                // As when the other panels close, the ad state is reset from whether rows 7 to 9
                // are empty.
                setShowAd(areBottomRowsEmpty());
            }
        });

        gameOverPanel.continueButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                gameOverPanel.setVisible(false);

                switch (GameConfig.gameMode) {
                    case CLASSIC:
                        // The score goes to the controller first. The local check then chooses
                        // between the high-score panel and the scores screen.
                        game.getController().submitScore(OfflineMode.OFFLINE_CLASSIC, score);
                        ScorePrefs.loadClassicScores();
                        // The high-score panel opens only for a score above the stored one; an
                        // equal score goes to the scores screen.
                        if (score > ScorePrefs.pickClassicScore()) {
                            highScorePanel.showOn(stage, score);
                        } else {
                            openScoresScreen();
                        }
                        break;
                    case ADVANCE:
                        game.getController().submitScore(OfflineMode.OFFLINE_ADVANCE, score);
                        ScorePrefs.loadAdvanceScores();
                        if (score > ScorePrefs.pickAdvanceScore()) {
                            highScorePanel.showOn(stage, score);
                        } else {
                            openScoresScreen();
                        }
                        break;
                    case RELAX:
                        // Relax scores are neither submitted nor compared; the player goes
                        // straight to LoadingScreen with argument 1.
                        game.setScreen(new LoadingScreen(game, 1));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sets the flag before the switch, so it is already set when the LoadingScreen is built.
     */
    private void openScoresScreen() {
        GameConfig.scoresFromGame = true;
        game.setScreen(new LoadingScreen(game, 3));
    }

    /**
     * Builds the corner buttons and the menu wiring on uiStage. Its world size puts the menu
     * button at the top left and the pause button at the top right. pauseButton must be placed
     * before hintButton, because the hint position is taken from it.
     */
    private void createLevelPanels() {
        float cameraWidth = uiStage.getViewport().getWorldWidth();
        float cameraHeight = uiStage.getViewport().getWorldHeight();

        pauseDialog.resumeButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                setPanelsVisible(false);
                setShowAd(areBottomRowsEmpty());
            }
        });

        gameMenu.closeButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                setShowAd(areBottomRowsEmpty());
                setPaused(false);
                gameMenu.setVisible(false);
            }
        });

        gameMenu.themeButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                themeMenu.setVisible(true);
            }
        });

        gameMenu.blockButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                blockMenu.setVisible(true);
            }
        });

        gameMenu.backgroundButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                backgroundMenu.setVisible(true);
            }
        });

        gameMenu.newGameButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                newGameDialog.setVisible(true);
            }
        });

        gameMenu.exitButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                quitDialog.setVisible(true);
            }
        });

        newGameDialog.confirmButton.setClickAction(new Runnable() {
            @Override
            public void run() {
                ScorePrefs.setGameOver();
                newGameDialog.setVisible(false);
                gameMenu.setVisible(false);

                // Clear all blocks.
                for (TileActor actor : blocks) {
                    // Only the actors are hidden here. board keeps its values until startNextLevel
                    // deals over them.
                    actor.setVisible(false);
                }

                // Reset game variables.
                resetMovesForMode();
                // Restarts from level 0 without dealing. The intro's start button later calls
                // startNextLevel, which deals a new board and raises level to 1.
                level = 0;
                score = 0;
                scoreLabel.setText("" + score);
                timerBar.setWidth(Assets.barTime.getRegionWidth());

                // Display level 1 panel.
                levelIntroPanel.setVisible(true);
                gameState = GameEvent.NEXT_LEVEL;
            }
        });

        menuButton = new SoundButton(
                new TextureRegionDrawable(Assets.btnMenu.get(0)),
                new TextureRegionDrawable(Assets.btnMenu.get(0)).tint(game.skin.getColor(GameConfig.colorButtonPressedName))) {
            @Override
            public void onClick() {
                // Opening the menu pauses play and turns the ad off.
                setShowAd(false);
                setPaused(true);
                gameMenu.setVisible(true);
            }
        };

        menuButton.setPosition(
                -cameraWidth / 2f,
                cameraHeight / 2f - Assets.btnMenu.get(0).getRegionHeight());

        pauseButton = new SoundButton(
                new TextureRegionDrawable(Assets.btnPause.get(0)),
                new TextureRegionDrawable(Assets.btnPause.get(0)).tint(game.skin.getColor(GameConfig.colorButtonPressedName))) {
            @Override
            public void onClick() {
                // Unlike the menu button, the pause button turns the ad on.
                setShowAd(true);
                setPanelsVisible(true);
            }
        };

        pauseButton.setPosition(
                cameraWidth / 2f - Assets.btnPause.get(0).getRegionWidth(),
                cameraHeight / 2f - Assets.btnPause.get(0).getRegionHeight());

        hintButton = new SoundButton(
                new TextureRegionDrawable(Assets.btnHint.get(0)),
                new TextureRegionDrawable(Assets.btnHint.get(0)).tint(game.skin.getColor(GameConfig.colorButtonPressedName))) {
            @Override
            public void onClick() {
                // A confirm action is attached only when the hint is unused this level and the
                // controller reports a video ad ready. The dialog is shown in either case.
                if (!hintRewarded && game.getController().isVideoAdReady()) {
                    rewardDialog.setOnConfirm(new Runnable() {
                        @Override
                        public void run() {
                            // On confirm, the hint is spent for the rest of the level. The button
                            // hides and the first matching pair found is marked.
                            hintRewarded = true;
                            Assets.hintBonusSound.play(GameConfig.soundLevel);
                            hintButton.setVisible(false);
                            rewardDialog.setVisible(false);
                            highlightFirstMatch();
                            setPaused(false);
                        }
                    });
                }

                rewardDialog.setVisible(true);
            }
        };

        // Placed 40 scaled units left of pauseButton, which must already be created and
        // placed.
        hintButton.setPosition(
                pauseButton.getX() - DimensionScaler.scaleDimension(40),
                pauseButton.getY()
        );

        // The background menu and the reward dialog are given the actors they act on.
        backgroundMenu.background = background;
        rewardDialog.noVideoDialog = noVideoDialog;

        uiStage.addActor(pauseButton);
        uiStage.addActor(hintButton);
        uiStage.addActor(menuButton);
        uiStage.addActor(pauseDialog);
        uiStage.addActor(gameMenu);
        uiStage.addActor(themeMenu);
        uiStage.addActor(blockMenu);
        uiStage.addActor(backgroundMenu);
        uiStage.addActor(newGameDialog);
        uiStage.addActor(rewardDialog);
        uiStage.addActor(noVideoDialog);
        uiStage.addActor(quitDialog);
    }

    /**
     * Places the time bar, heart, moves label and score label at fixed coordinates per reference
     * width, with the same three-way choice as createBlocks.
     */
    private void createHud() {
        Label.LabelStyle labelStyle = new Label.LabelStyle(Assets.smallFont, Color.WHITE);

        // Time Bar.
        Image timerBarFrame = new Image(new TextureRegionDrawable(Assets.barTimeContainer));
        // Kept as a field because its width is set later to show the time left.
        timerBar = new RegionActor(Assets.barTime);
        Image heart = new Image(new TextureRegionDrawable(Assets.heart));

        movesLabel = new Label("" + moves, labelStyle);
        movesLabel.setAlignment(Align.right);

        scoreLabel = new Label("" + score, labelStyle);
        scoreLabel.setAlignment(Align.left);

        switch (GameConfig.referenceWidth) {
            case 480:
                timerBarFrame.setPosition(-151f, 214f);
                timerBar.setPosition(-149f, 216f);
                heart.setPosition(-212f, 213f);
                movesLabel.setBounds(-242f, 214f, 70f, 16f);
                scoreLabel.setBounds(172f, 214f, 97f, 16f);
                break;
            case 720:
                timerBarFrame.setPosition(-222f, 321f);
                timerBar.setPosition(-220f, 323f);
                heart.setPosition(-318f, 319f);
                movesLabel.setBounds(-363f, 320f, 105f, 24f);
                scoreLabel.setBounds(258f, 320f, 146f, 24f);
                break;
            default:
                timerBarFrame.setPosition(-338f, 481f);
                timerBar.setPosition(-334f, 485f);
                heart.setPosition(-477f, 478f);
                movesLabel.setBounds(-545f, 480f, 158f, 36f);
                scoreLabel.setBounds(387f, 480f, 219f, 36f);
        }

        stage.addActor(timerBarFrame);
        stage.addActor(timerBar);
        stage.addActor(heart);
        stage.addActor(movesLabel);
        stage.addActor(scoreLabel);
    }

    /**
     * Makes three hidden bars, enough for the three segments of the longest path findPath returns.
     * They are added after the tiles, so they draw over them.
     */
    private void createPairIndicators() {
        matchIndicators = new ArrayList<Image>();
        Image first = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(indicatorColor));
        Image second = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(indicatorColor));
        Image third = new Image(new TextureRegionDrawable(Assets.rectTint)
                .tint(indicatorColor));
        first.setVisible(false);
        second.setVisible(false);
        third.setVisible(false);
        stage.addActor(first);
        stage.addActor(second);
        stage.addActor(third);
        matchIndicators.add(first);
        matchIndicators.add(second);
        matchIndicators.add(third);
    }

    /**
     * Reads board only, so it gives the right answer only after a match has zeroed its cells.
     */
    private boolean areBottomRowsEmpty() {
        for (int x = 1; x <= 16; x++) {
            for (int y = 7; y <= 9; y++) {
                if (board[x][y] != 0) return false;
            }
        }

        return true;
    }

    /**
     * Walks board[xMin..xMax][y] with the second index fixed. Cells strictly between must be empty
     * and the two end cells must hold equal values. For neighbours only the values are compared.
     */
    private boolean isRowMatch(int x1, int x2, int y) {
        // Example: x1 = 6 and x2 = 3 checks that columns 4 and 5 are 0, then compares columns 3
        // and 6. If x1 equals x2, the loop is empty and the result is true.
        int xMin = Math.min(x1, x2);
        int xMax = Math.max(x1, x2);
        for (int x = xMin + 1; x <= xMax; x++) {
            if (x == xMax) {
                if (board[xMin][y] != board[xMax][y]) return false;
            } else if (board[x][y] != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same rule along the second index: walks board[x][yMin..yMax] with the first index fixed.
     */
    private boolean isColumnMatch(int y1, int y2, int x) {
        // Example: rows 2 and 5 of one column pass when rows 3 and 4 are 0 and rows 2 and 5 hold
        // the same value.
        int yMin = Math.min(y1, y2);
        int yMax = Math.max(y1, y2);
        for (int y = yMin + 1; y <= yMax; y++) {
            if (y == yMax) {
                if (board[x][yMin] != board[x][yMax]) return false;
            } else if (board[x][y] != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Walks board[x][yMin..yMax] with the first index fixed. Cells strictly between must be empty.
     * Of the two ends at most one may be occupied, so a leg can leave a tile and stop on an empty
     * turning cell. Equal ends pass without any check.
     */
    private boolean isColumnPathClear(int y1, int y2, int x) {
        // Example: going from an occupied row 3 to a turning row 7, rows 4 to 6 must be 0. Row 7
        // must then be empty, because row 3 is already occupied.
        int yMin = Math.min(y1, y2);
        int yMax = Math.max(y1, y2);
        for (int y = yMin + 1; y <= yMax; y++) {
            if (y == yMax) {
                if (board[x][yMin] != 0 && board[x][yMax] != 0) return false;
            } else if (board[x][y] != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Same rule as isColumnPathClear, but walks board[xMin..xMax][y] with the second index fixed.
     */
    private boolean isRowPathClear(int x1, int x2, int y) {
        // Used for the horizontal legs. For instance, the leg from column 2 to the border column 0
        // needs only column 1 to be empty.
        int xMin = Math.min(x1, x2);
        int xMax = Math.max(x1, x2);
        for (int x = xMin + 1; x <= xMax; x++) {
            if (x == xMax) {
                if (board[xMin][y] != 0 && board[xMax][y] != 0) return false;
            } else if (board[x][y] != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * The first click records the cell, and the second click tries to join it to this tile. Clicks
     * are ignored outside NORMAL, so none are taken during the match delay, the reshuffle wait or
     * between levels.
     */
    private void onBlockClicked(TileActor block) {
        if (gameState != GameEvent.NORMAL || isPaused()) return;

        if (hasSelection) {
            hasSelection = false;

            // Clicking the same tile again fails here, because findPath returns null for identical
            // cells; that simply deselects the tile.
            ArrayList<Point> path = findPath(clickedColumn, clickedRow, block.gridX, block.gridY, true);
            if (path != null) {
                // Segment i joins points i - 1 and i, so a path of n points lights n - 1 of the
                // three bars. The unused bars stay hidden from the last clear.
                for (int i = 0; i < path.size(); i++) {
                    if (i > 0) {
                        positionIndicator(matchIndicators.get(i - 1), path.get(i), path.get(i - 1));
                    }
                }

                block.state = TileState.CLICKED;
                currentBlock = block;
                // The pair stays on screen with its path drawn for 0.15 seconds before update
                // removes it.
                timer.start(0.15f);
                Assets.matchedSound.play(GameConfig.soundLevel);
                gameState = GameEvent.MATCHED;
            } else {
                Assets.failedSound.play(GameConfig.soundLevel);
                // Only the first tile is reset, because the second tile was never marked.
                blockAt(clickedColumn, clickedRow).state = TileState.NORMAL;
            }
        } else {
            Assets.pickSound.play(GameConfig.soundLevel);
            clickedRow = block.gridY;
            clickedColumn = block.gridX;
            block.state = TileState.CLICKED;
            hasSelection = true;
        }
    }

    /**
     * Sets the reshuffle budget for the mode; a mode not listed keeps the current value. It writes
     * movesLabel, so it must run after createHud.
     */
    private void resetMovesForMode() {
        switch (GameConfig.gameMode) {
            case CLASSIC:
                moves = 10;
                break;
            case ADVANCE:
                moves = 20;
                break;
            case RELAX:
                moves = 100;
                break;
            default:
                break;
        }

        movesLabel.setText("" + moves);
    }

    /**
     * Converts 1-based grid coordinates to the list index. Example: blockAt(3, 2) returns element
     * 2 * 9 + 1 = 19. Border coordinates fall outside the list.
     */
    private TileActor blockAt(int x, int y) {
        return blocks.get((x - 1) * 9 + (y - 1));
    }

    /**
     * Resets the per-level state and deals a fresh board. remainingBlocks must be 144 before
     * shuffleBoard, because it sizes the array that shuffleBoard fills with four copies of each of
     * the 36 types.
     */
    private void startNextLevel() {
        setShowAd(false);
        level += 1;
        levelScore = 0;
        timeLeft = 600.0F;
        remainingBlocks = 144;
        hasSelection = false;
        hintRewarded = false;
        hintButton.setVisible(true);
        // The level clock runs from the next updateTimer call.
        timerStopped = false;

        setPaused(false);
        shuffleBoard();
        gameState = GameEvent.NORMAL;

        if (GameConfig.debugMode) {
            clearBoard();
        }
    }

    /**
     * Counts down only while the clock runs and the mode is not RELAX. Reaching zero clamps the
     * time and calls endGame, which stops the clock, so endGame runs once. The bar shows the time
     * fraction: 150 of 600 seconds gives a quarter width.
     */
    private void updateTimer(float delta) {
        if (!timerStopped && GameConfig.gameMode != GameMode.RELAX) {
            timeLeft -= delta;

            if (timeLeft <= 0) {
                timeLeft = 0;
                endGame();
            }

            timerBar.setWidth(timeLeft / 600.0F * Assets.barTime.getRegionWidth());
        }
    }

    /**
     * Shared by three endings: running out of time, running out of reshuffles, and finishing the
     * last level. GAME_OVER keeps clicks and update idle until the game-over panel's continue
     * button moves on.
     */
    private void endGame() {
        gameOverPanel.showResult(score, moves, timeLeft);
        timerStopped = true;
        Assets.gameOverSound.play(GameConfig.soundLevel);
        setShowAd(true);
        ScorePrefs.setGameOver();
        gameState = GameEvent.GAME_OVER;
    }

    /**
     * Turns one straight segment into a thin rectangle that spans both end points, padded on each
     * side by 2, 3 or 4 units for widths 480, 720 and others. Example at 480: points (-288, 178)
     * and (-212, 178) give bounds (-290, 176, 80, 4).
     */
    private void positionIndicator(Image indicator, Point source, Point destination) {
        int[] p1 = getBlockPosition(source);
        int[] p2 = getBlockPosition(destination);

        int xMin = Math.min(p1[0], p2[0]), xMax = Math.max(p1[0], p2[0]),
                yMin = Math.min(p1[1], p2[1]), yMax = Math.max(p1[1], p2[1]);

        switch (GameConfig.referenceWidth) {
            case 720:
                indicator.setBounds(xMin - 3, yMin - 3, xMax - xMin + 6, yMax - yMin + 6);
                break;
            case 480:
                indicator.setBounds(xMin - 2, yMin - 2, xMax - xMin + 4, yMax - yMin + 4);
                break;
            default:
                indicator.setBounds(xMin - 4, yMin - 4, xMax - xMin + 8, yMax - yMin + 8);
        }

        indicator.setVisible(true);
    }

    /**
     * Maps a grid point to the stage position where the path bars meet. Inner cells follow the
     * grid step of createBlocks, and the border columns and rows use fixed values outside the
     * tiles. Example at 480: column 1 gives -288, which is 19 units (half the 38 step) right of
     * that tile's left edge at -307. Row 9 gives 178 - 47 * 8 = -198.
     */
    private int[] getBlockPosition(Point point) {
        int[] position = new int[2];

        switch (GameConfig.referenceWidth) {
            case 480:
                if (point.column == 0) {
                    position[0] = -315;
                } else if (point.column == 17) {
                    position[0] = 315;
                } else {
                    position[0] = -288 + 38 * (point.column - 1);
                }

                if (point.row == 0) {
                    position[1] = 210;
                } else if (point.row == 10) {
                    position[1] = -233;
                } else {
                    position[1] = 178 - 47 * (point.row - 1);
                }
                break;
            case 720:
                if (point.column == 0) {
                    position[0] = -472;
                } else if (point.column == 17) {
                    position[0] = 472;
                } else {
                    position[0] = -432 + 57 * (point.column - 1);
                }

                if (point.row == 0) {
                    position[1] = 316;
                } else if (point.row == 10) {
                    position[1] = -353;
                } else {
                    position[1] = 267 - 71 * (point.row - 1);
                }
                break;
            default:
                if (point.column == 0) {
                    position[0] = -709;
                } else if (point.column == 17) {
                    position[0] = 709;
                } else {
                    position[0] = -648 + 86 * (point.column - 1);
                }

                if (point.row == 0) {
                    position[1] = 472;
                } else if (point.row == 10) {
                    position[1] = -527;
                } else {
                    position[1] = 401 - 106 * (point.row - 1);
                }
                break;
        }

        return position;
    }

    /**
     * Writes the board, selection, flags, state, scores, timer and display settings to
     * ScorePrefs.prefs, then a checksum, and flushes once at the end. With backToMenu set, it then
     * leaves for LoadingScreen; pause calls it without leaving.
     */
    private void saveGame(boolean backToMenu) {
        // A session whose resume failed is not written, so the stored data that failed to restore
        // is not overwritten by this session's fields.
        if (gameState == GameEvent.RESUME_FAILED) return;

        Json json = new Json();
        ScorePrefs.prefs.putInteger("background_index", background.variant);
        // The whole 18 by 11 array is stored, border included, so restore can assign it back
        // directly.
        ScorePrefs.prefs.putString("game_array", json.toJson(board));
        ScorePrefs.prefs.putInteger("row_clicked", clickedRow);
        ScorePrefs.prefs.putInteger("col_clicked", clickedColumn);
        ScorePrefs.prefs.putBoolean("is_waiting", hasSelection);
        ScorePrefs.prefs.putBoolean("stop_timer", timerStopped);
        ScorePrefs.prefs.putBoolean("show_ad", showAd);
        ScorePrefs.prefs.putBoolean("hint_rewarded", hintRewarded);
        ScorePrefs.prefs.putString("current_state", gameState.toString());
        ScorePrefs.prefs.putInteger("level", level);
        ScorePrefs.prefs.putInteger("move", moves);
        ScorePrefs.prefs.putInteger("game_score", score);
        ScorePrefs.prefs.putInteger("level_score", levelScore);
        ScorePrefs.prefs.putInteger("total_blocks", remainingBlocks);
        ScorePrefs.prefs.putFloat("level_time", timeLeft);

        if (currentBlock != null) {
            SessionState state = new SessionState();
            state.copyFrom(currentBlock);
            ScorePrefs.prefs.putString("current_block", json.toJson(state, SessionState.class));
        }

        ScorePrefs.prefs.putString("timer", json.toJson(timer, CountdownTimer.class));
        ScorePrefs.prefs.putInteger("block_type", GameConfig.blockType);
        ScorePrefs.prefs.putInteger("background_type", GameConfig.backgroundType);
        ScorePrefs.prefs.putString("game_mode", GameConfig.gameMode.toString());

        // restoreSavedGame recomputes this with the same arguments in the same order, so the two
        // calls must change together.
        String checksum = Checksum.compute(
                GameConfig.gameMode, level, moves, score, levelScore, remainingBlocks, timeLeft);
        ScorePrefs.prefs.putString("saved_game_checksum", checksum);

        ScorePrefs.prefs.flush();

        // Clearing the flag means a later setUp starts a new game unless the flag is set again.
        GameConfig.resumeSavedGame = false;
        System.out.println(String.format("Saved game with state %s", gameState.toString()));

        if (backToMenu) {
            game.setScreen(new LoadingScreen(game, 1));
        }
    }

    /**
     * Copies the checksummed fields first, mode included, then recomputes the checksum. On a
     * mismatch or any exception nothing else is restored and the state becomes RESUME_FAILED;
     * touchUp then leaves the screen. GameData is cleared only on success.
     */
    private void restoreSavedGame() {
        try {
            // GameConfig.gameMode is set before validation, so it keeps the saved mode even when
            // the checksum fails.
            GameConfig.gameMode = GameData.gameMode;
            level = GameData.level;
            moves = GameData.moves;
            score = GameData.score;
            levelScore = GameData.levelScore;
            remainingBlocks = GameData.remainingBlocks;
            timeLeft = GameData.timeLeft;

            String checksum = Checksum.compute(
                    GameConfig.gameMode, level, moves, score, levelScore, remainingBlocks, timeLeft);

            if (!checksum.equals(GameData.checksum)) {
                alertDialog.setMessage(Assets.bundle.get("alert.fake.data"));
                gameState = GameEvent.RESUME_FAILED;
            } else {
                background.variant = GameData.backgroundIndex;
                // The saved array replaces the field as a whole. It has to be 18 by 11 for the
                // loops below and for the shifts.
                board = GameData.board;
                clickedRow = GameData.clickedRow;
                clickedColumn = GameData.clickedColumn;
                hasSelection = GameData.hasSelection;
                timerStopped = GameData.timerStopped;
                showAd = GameData.showAd;
                hintRewarded = GameData.hintRewarded;

                if (hintRewarded) {
                    hintButton.setVisible(false);
                }

                gameState = GameData.gameState;
                timer = GameData.timer;

                // Only occupied cells get place; the actors of empty cells are left as they were.
                for (int x = 1; x <= 16; x++) {
                    for (int y = 1; y <= 9; y++) {
                        if (board[x][y] != 0) {
                            blocks.get((x - 1) * 9 + (y - 1)).place(x, y, board[x][y]);
                        }
                    }
                }

                if (GameData.currentBlock != null) {
                    currentBlock = blockAt(GameData.currentBlock.gridX, GameData.currentBlock.gridY);
                    currentBlock.restoreFrom(GameData.currentBlock);
                }

                // Refreshes the HUD from the restored values, because createHud drew it from the
                // defaults.
                timerBar.setWidth(timeLeft / 600.0F * Assets.barTime.getRegionWidth());
                movesLabel.setText("" + moves);
                scoreLabel.setText("" + score);
                // The ad state follows the restored board, not the saved show_ad value that was
                // copied into showAd above.
                setShowAd(areBottomRowsEmpty());

                // NORMAL marks the pending first pick again. NEXT_LEVEL with a level above 0 shows
                // the finished panel again, and with level 0 starts level 1 at once. MATCHED,
                // FIX_BOARD and LEVEL_FINISHED carry on through update with the restored timer.
                switch (gameState) {
                    case NORMAL:
                        if (hasSelection) {
                            blockAt(clickedColumn, clickedRow).state = TileState.CLICKED;
                        }
                        break;
                    case NEXT_LEVEL:
                        if (level > 0) {
                            levelCompletePanel.showLevelFinished(level, levelScore);
                        } else {
                            startNextLevel();
                        }
                        break;
                    default:
                        break;
                }

                GameData.clear();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            alertDialog.setMessage(Assets.bundle.get("alert.resume.exception"));
            gameState = GameEvent.RESUME_FAILED;
        }
    }

    /**
     * Picks the slide rule for a level from 2 up. Each rule copies tiles one cell toward a gap
     * along a line, the far end of that line becomes 0, and every cell written gets place. When
     * both gaps lie on one line, the gap nearer the end that empties is closed first, so the walk
     * for the other gap does not move it.
     */
    private void dispatchShift(int x1, int y1, int x2, int y2) {
        switch (GameConfig.gameMode) {
            case CLASSIC:
                switch (level) {
                    case 2:
                        shiftRowsTogether(x1, y1, x2, y2);
                        break;
                    case 3:
                        shiftRowsDown(x1, y1, x2, y2);
                        break;
                    case 4:
                        shiftColumnsDown(x1, y1, x2, y2);
                        break;
                    case 5:
                        shiftColumnsUp(x1, y1, x2, y2);
                        break;
                    case 6:
                        shiftHorizontalCells(x1, y1, x2, y2);
                        break;
                    case 7:
                        shiftVerticalCells(x1, y1, x2, y2);
                        break;
                    default:
                        break;
                }
                break;
            case ADVANCE:
            case RELAX:
                switch (level) {
                    case 2:
                        shiftRowsTogether(x1, y1, x2, y2);
                        break;
                    case 3:
                        shiftRowsDown(x1, y1, x2, y2);
                        break;
                    case 4:
                        shiftColumnsDown(x1, y1, x2, y2);
                        break;
                    case 5:
                        shiftColumnsUp(x1, y1, x2, y2);
                        break;
                    case 6:
                        shiftDiagonalLeft(x1, y1, x2, y2);
                        break;
                    case 7:
                        shiftDiagonalRight(x1, y1, x2, y2);
                        break;
                    case 8:
                        shiftDiagonalDown(x1, y1, x2, y2);
                        break;
                    case 9:
                        shiftDiagonalUp(x1, y1, x2, y2);
                        break;
                    case 10:
                        shiftHorizontalCells(x1, y1, x2, y2);
                        break;
                    case 11:
                        shiftColumnsAcross(x1, y1, x2, y2);
                        break;
                    case 12:
                        shiftRowCells(x1, y1, x2, y2);
                        break;
                    case 13:
                        shiftRowsAcross(x1, y1, x2, y2);
                        break;
                    case 14:
                        shiftColumnCells(x1, y1, x2, y2);
                        break;
                    case 15:
                        shiftColumnPair(x1, y1, x2, y2);
                        break;
                    case 16:
                        shiftCellsAcrossColumns(x1, y1, x2, y2);
                        break;
                    case 17:
                        shiftVerticalCells(x1, y1, x2, y2);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Tiles above each gap drop one row within their column, and row 1 takes the zero from row 0.
     * Example: gaps at rows 3 and 6 of one column leave the tiles from rows 1 and 2 two rows
     * lower, the tiles from rows 4 and 5 one row lower, and rows 1 and 2 empty.
     */
    private void shiftRowsTogether(int x1, int y1, int x2, int y2) {
        if (x1 == x2) {
            int yMin = Math.min(y1, y2);
            int yMax = Math.max(y1, y2);

            for (int y = yMin; y >= 1; y--) {
                board[x1][y] = board[x1][y - 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }

            for (int y = yMax; y >= 1; y--) {
                board[x1][y] = board[x1][y - 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }
        } else {
            for (int y = y1; y >= 1; y--) {
                board[x1][y] = board[x1][y - 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }

            for (int y = y2; y >= 1; y--) {
                board[x2][y] = board[x2][y - 1];
                blockAt(x2, y).place(x2, y, board[x2][y]);
            }
        }
    }

    /**
     * Columns 1 to 8 pull tiles up from below each gap and empty row 9. Columns 9 to 16 drop tiles
     * down from above and empty row 1.
     */
    private void shiftRowCells(int x1, int y1, int x2, int y2) {
        if (x1 == x2) {
            int yMin = Math.min(y1, y2);
            int yMax = Math.max(y1, y2);
            if (x1 <= 8) {
                for (int y = yMax; y <= 9; y++) {
                    board[x1][y] = board[x1][y + 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }

                for (int y = yMin; y <= 9; y++) {
                    board[x1][y] = board[x1][y + 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            } else {
                for (int y = yMin; y >= 1; y--) {
                    board[x1][y] = board[x1][y - 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }

                for (int y = yMax; y >= 1; y--) {
                    board[x1][y] = board[x1][y - 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            }
        } else {
            if (x1 <= 8) {
                for (int y = y1; y <= 9; y++) {
                    board[x1][y] = board[x1][y + 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            } else {
                for (int y = y1; y >= 1; y--) {
                    board[x1][y] = board[x1][y - 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            }

            if (x2 <= 8) {
                for (int y = y2; y <= 9; y++) {
                    board[x2][y] = board[x2][y + 1];
                    blockAt(x2, y).place(x2, y, board[x2][y]);
                }
            } else {
                for (int y = y2; y >= 1; y--) {
                    board[x2][y] = board[x2][y - 1];
                    blockAt(x2, y).place(x2, y, board[x2][y]);
                }
            }
        }
    }

    /**
     * Rows 1 to 5 pull tiles left from the right of each gap and empty column 16. Rows 6 to 9 push
     * tiles right from the left and empty column 1.
     */
    private void shiftColumnPair(int x1, int y1, int x2, int y2) {
        if (y1 == y2) {
            int xMin = Math.min(x1, x2);
            int xMax = Math.max(x1, x2);
            if (y1 <= 5) {
                for (int x = xMax; x <= 16; x++) {
                    board[x][y1] = board[x + 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }

                for (int x = xMin; x <= 16; x++) {
                    board[x][y1] = board[x + 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            } else {
                for (int x = xMin; x >= 1; x--) {
                    board[x][y1] = board[x - 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }

                for (int x = xMax; x >= 1; x--) {
                    board[x][y1] = board[x - 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            }
        } else {
            if (y1 <= 5) {
                for (int x = x1; x <= 16; x++) {
                    board[x][y1] = board[x + 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            } else {
                for (int x = x1; x >= 1; x--) {
                    board[x][y1] = board[x - 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            }

            if (y2 <= 5) {
                for (int x = x2; x <= 16; x++) {
                    board[x][y2] = board[x + 1][y2];
                    blockAt(x, y2).place(x, y2, board[x][y2]);
                }
            } else {
                for (int x = x2; x >= 1; x--) {
                    board[x][y2] = board[x - 1][y2];
                    blockAt(x, y2).place(x, y2, board[x][y2]);
                }
            }
        }
    }

    /**
     * Splits the grid between columns 8 and 9. On the left, tiles pull from column x + 1 and
     * column 8 is set to 0 directly rather than copied from column 9, so no tile crosses into the
     * other half. On the right, tiles pull from column x - 1 and column 9 is zeroed. In a shared
     * row the gap nearer the middle goes first.
     */
    private void shiftHorizontalCells(int x1, int y1, int x2, int y2) {
        int xMin = Math.min(x1, x2);
        int xMax = Math.max(x1, x2);

        // Example: gaps at columns 3 and 6 of one row leave columns 7 and 8 empty, and the tiles
        // from 4, 5, 7 and 8 now sit in columns 3 to 6.
        if (y1 == y2 && x1 <= 8 && x2 <= 8) {
            for (int x = xMax; x <= 8; x++) {
                if (x == 8) {
                    board[8][y1] = 0;
                    blockAt(8, y1).place(8, y1, 0);
                } else {
                    board[x][y1] = board[x + 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            }

            for (int x = xMin; x <= 7; x++) {
                board[x][y1] = board[x + 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }
        } else if (y1 == y2 && x1 >= 9 && x2 >= 9) {
            for (int x = xMin; x >= 9; x--) {
                if (x == 9) {
                    board[9][y1] = 0;
                    blockAt(9, y1).place(9, y1, 0);
                } else {
                    board[x][y1] = board[x - 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            }

            for (int x = xMax; x >= 10; x--) {
                board[x][y1] = board[x - 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }
        } else {
            // Gaps in different rows, or one gap in each half, are each moved to their own half's
            // middle column, 8 or 9.
            if (x1 <= 8) {
                for (int x = x1; x <= 8; x++) {
                    if (x == 8) {
                        board[8][y1] = 0;
                        blockAt(8, y1).place(8, y1, 0);
                    } else {
                        board[x][y1] = board[x + 1][y1];
                        blockAt(x, y1).place(x, y1, board[x][y1]);
                    }
                }
            } else {
                for (int x = x1; x >= 9; x--) {
                    if (x == 9) {
                        board[9][y1] = 0;
                        blockAt(9, y1).place(9, y1, 0);
                    } else {
                        board[x][y1] = board[x - 1][y1];
                        blockAt(x, y1).place(x, y1, board[x][y1]);
                    }
                }
            }

            if (x2 <= 8) {
                for (int x = x2; x <= 8; x++) {
                    if (x == 8) {
                        board[8][y2] = 0;
                        blockAt(8, y2).place(8, y2, 0);
                    } else {
                        board[x][y2] = board[x + 1][y2];
                        blockAt(x, y2).place(x, y2, board[x][y2]);
                    }
                }
            } else {
                for (int x = x2; x >= 9; x--) {
                    if (x == 9) {
                        board[9][y2] = 0;
                        blockAt(9, y2).place(9, y2, 0);
                    } else {
                        board[x][y2] = board[x - 1][y2];
                        blockAt(x, y2).place(x, y2, board[x][y2]);
                    }
                }
            }
        }
    }

    /**
     * A gap in columns 1 to 8 is filled from the left, so tiles slide toward the middle and column
     * 1 empties. A gap in columns 9 to 16 is filled from the right, and column 16 empties. Each
     * walk starts in its own half and moves away from the middle, so no tile crosses between
     * halves.
     */
    private void shiftVerticalCells(int x1, int y1, int x2, int y2) {
        int xMin = Math.min(x1, x2);
        int xMax = Math.max(x1, x2);

        if (y1 == y2 && x1 <= 8 && x2 <= 8) {
            for (int x = xMin; x >= 1; x--) {
                board[x][y1] = board[x - 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }

            for (int x = xMax; x >= 1; x--) {
                board[x][y1] = board[x - 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }
        } else if (y1 == y2 && x1 >= 9 && x2 >= 9) {
            for (int x = xMax; x <= 16; x++) {
                board[x][y1] = board[x + 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }

            for (int x = xMin; x <= 16; x++) {
                board[x][y1] = board[x + 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }
        } else {
            if (x1 <= 8) {
                for (int x = x1; x >= 1; x--) {
                    board[x][y1] = board[x - 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            } else {
                for (int x = x1; x <= 16; x++) {
                    board[x][y1] = board[x + 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            }

            if (x2 <= 8) {
                for (int x = x2; x >= 1; x--) {
                    board[x][y2] = board[x - 1][y2];
                    blockAt(x, y2).place(x, y2, board[x][y2]);
                }
            } else {
                for (int x = x2; x <= 16; x++) {
                    board[x][y2] = board[x + 1][y2];
                    blockAt(x, y2).place(x, y2, board[x][y2]);
                }
            }
        }
    }

    /**
     * Splits column x1 at row 5. Rows up to 5 pull from y + 1, rows from 5 on pull from y - 1, and
     * row 5 is set to 0 rather than copied, so tiles never cross it.
     */
    private void shiftColumnsAcross(int x1, int y1, int x2, int y2) {
        // Example: gaps at rows 2 and 4 of one column leave rows 4 and 5 empty. The row-4 walk
        // pulls the row-5 tile up and zeroes row 5, then rows 2 and 3 take the old row-3 and row-5
        // tiles.
        int yMin = Math.min(y1, y2);
        int yMax = Math.max(y1, y2);

        if (x1 == x2 && y1 <= 5 && y2 <= 5) {
            for (int y = yMax; y <= 5; y++) {
                if (y == 5) {
                    board[x1][5] = 0;
                    blockAt(x1, 5).place(x1, 5, 0);
                } else {
                    board[x1][y] = board[x1][y + 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            }

            for (int y = yMin; y <= 4; y++) {
                board[x1][y] = board[x1][y + 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }
        } else if (x1 == x2 && y1 >= 5 && y2 >= 5) {
            for (int y = yMin; y >= 5; y--) {
                if (y == 5) {
                    board[x1][5] = 0;
                    blockAt(x1, 5).place(x1, 5, 0);
                } else {
                    board[x1][y] = board[x1][y - 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            }

            for (int y = yMax; y >= 6; y--) {
                board[x1][y] = board[x1][y - 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }
        } else {
            // When both gaps are in one column on opposite sides of row 5, both walks touch row 5.
            // The first gap's walk takes the row-5 tile, and the second walk then reads row 5 as
            // 0.
            if (y1 <= 5) {
                for (int y = y1; y <= 5; y++) {
                    if (y == 5) {
                        board[x1][5] = 0;
                        blockAt(x1, 5).place(x1, 5, 0);
                    } else {
                        board[x1][y] = board[x1][y + 1];
                        blockAt(x1, y).place(x1, y, board[x1][y]);
                    }
                }
            } else {
                for (int y = y1; y >= 5; y--) {
                    if (y == 5) {
                        board[x1][5] = 0;
                        blockAt(x1, 5).place(x1, 5, 0);
                    } else {
                        board[x1][y] = board[x1][y - 1];
                        blockAt(x1, y).place(x1, y, board[x1][y]);
                    }
                }
            }

            if (y2 <= 5) {
                for (int y = y2; y <= 5; y++) {
                    if (y == 5) {
                        board[x2][5] = 0;
                        blockAt(x2, 5).place(x2, 5, 0);
                    } else {
                        board[x2][y] = board[x2][y + 1];
                        blockAt(x2, y).place(x2, y, board[x2][y]);
                    }
                }
            } else {
                for (int y = y2; y >= 5; y--) {
                    if (y == 5) {
                        board[x2][5] = 0;
                        blockAt(x2, 5).place(x2, 5, 0);
                    } else {
                        board[x2][y] = board[x2][y - 1];
                        blockAt(x2, y).place(x2, y, board[x2][y]);
                    }
                }
            }
        }
    }

    /**
     * Tiles right of each gap slide one column left within their row, and column 16 empties.
     */
    private void shiftColumnsDown(int x1, int y1, int x2, int y2) {
        if (y1 == y2) {
            int xMin = Math.min(x1, x2);
            int xMax = Math.max(x1, x2);

            for (int x = xMax; x <= 16; x++) {
                board[x][y1] = board[x + 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }

            for (int x = xMin; x <= 16; x++) {
                board[x][y1] = board[x + 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }
        } else {
            for (int x = x1; x <= 16; x++) {
                board[x][y1] = board[x + 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }

            for (int x = x2; x <= 16; x++) {
                board[x][y2] = board[x + 1][y2];
                blockAt(x, y2).place(x, y2, board[x][y2]);
            }
        }
    }

    /**
     * Rows 1 to 5 fill gaps from the left, so tiles slide right and column 1 empties. Rows 6 to 9
     * fill gaps from the right, so tiles slide left and column 16 empties.
     */
    private void shiftColumnCells(int x1, int y1, int x2, int y2) {
        if (y1 == y2) {
            int xMin = Math.min(x1, x2);
            int xMax = Math.max(x1, x2);
            if (y1 <= 5) {
                for (int x = xMin; x >= 1; x--) {
                    board[x][y1] = board[x - 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }

                for (int x = xMax; x >= 1; x--) {
                    board[x][y1] = board[x - 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            } else {
                for (int x = xMax; x <= 16; x++) {
                    board[x][y1] = board[x + 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }

                for (int x = xMin; x <= 16; x++) {
                    board[x][y1] = board[x + 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            }
        } else {
            if (y1 <= 5) {
                for (int x = x1; x >= 1; x--) {
                    board[x][y1] = board[x - 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            } else {
                for (int x = x1; x <= 16; x++) {
                    board[x][y1] = board[x + 1][y1];
                    blockAt(x, y1).place(x, y1, board[x][y1]);
                }
            }

            if (y2 <= 5) {
                for (int x = x2; x >= 1; x--) {
                    board[x][y2] = board[x - 1][y2];
                    blockAt(x, y2).place(x, y2, board[x][y2]);
                }
            } else {
                for (int x = x2; x <= 16; x++) {
                    board[x][y2] = board[x + 1][y2];
                    blockAt(x, y2).place(x, y2, board[x][y2]);
                }
            }
        }
    }

    /**
     * Tiles left of each gap slide one column right within their row, and column 1 empties.
     */
    private void shiftColumnsUp(int x1, int y1, int x2, int y2) {
        if (y1 == y2) {
            int xMin = Math.min(x1, x2);
            int xMax = Math.max(x1, x2);

            for (int x = xMin; x >= 1; x--) {
                board[x][y1] = board[x - 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }

            for (int x = xMax; x >= 1; x--) {
                board[x][y1] = board[x - 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }
        } else {
            for (int x = x1; x >= 1; x--) {
                board[x][y1] = board[x - 1][y1];
                blockAt(x, y1).place(x, y1, board[x][y1]);
            }

            for (int x = x2; x >= 1; x--) {
                board[x][y2] = board[x - 1][y2];
                blockAt(x, y2).place(x, y2, board[x][y2]);
            }
        }
    }

    /**
     * Works along anti-diagonals, where x + y is constant; x1 - x2 == y2 - y1 tests whether both
     * gaps share one. Each cell takes its up-right neighbour, so tiles slide down-left. Example: a
     * gap at (10, 3) takes (11, 2), (11, 2) takes (12, 1), and (12, 1) takes the zero at (13, 0).
     */
    private void shiftDiagonalUp(int x1, int y1, int x2, int y2) {
        if (x1 - x2 == y2 - y1) {
            int xMin = Math.min(x1, x2);
            int xMax = Math.max(x1, x2);
            int yMin = Math.min(y1, y2);
            int yMax = Math.max(y1, y2);

            for (int x = xMax, y = yMin; x <= 16 && y >= 1; x++, y--) {
                board[x][y] = board[x + 1][y - 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }

            for (int x = xMin, y = yMax; x <= 16 && y >= 1; x++, y--) {
                board[x][y] = board[x + 1][y - 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }
        } else {
            for (int x = x1, y = y1; x <= 16 && y >= 1; x++, y--) {
                board[x][y] = board[x + 1][y - 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }

            for (int x = x2, y = y2; x <= 16 && y >= 1; x++, y--) {
                board[x][y] = board[x + 1][y - 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }
        }
    }

    /**
     * Uses the same anti-diagonal test. Each cell takes its down-left neighbour, so tiles slide
     * up-right, and the walk stops after reading column 0 or row 10.
     */
    private void shiftDiagonalDown(int x1, int y1, int x2, int y2) {
        if (x1 - x2 == y2 - y1) {
            int xMin = Math.min(x1, x2);
            int xMax = Math.max(x1, x2);
            int yMin = Math.min(y1, y2);
            int yMax = Math.max(y1, y2);

            for (int x = xMin, y = yMax; x >= 1 && y <= 9; x--, y++) {
                board[x][y] = board[x - 1][y + 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }

            for (int x = xMax, y = yMin; x >= 1 && y <= 9; x--, y++) {
                board[x][y] = board[x - 1][y + 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }
        } else {
            for (int x = x1, y = y1; x >= 1 && y <= 9; x--, y++) {
                board[x][y] = board[x - 1][y + 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }

            for (int x = x2, y = y2; x >= 1 && y <= 9; x--, y++) {
                board[x][y] = board[x - 1][y + 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }
        }
    }

    /**
     * Works along diagonals, where x - y is constant; x1 - x2 == y1 - y2 tests whether both gaps
     * share one. Each cell takes (x + 1, y + 1), so tiles slide up-left, and the last cell reads
     * column 17 or row 10.
     */
    private void shiftDiagonalRight(int x1, int y1, int x2, int y2) {
        if (x1 - x2 == y1 - y2) {
            int xMin = Math.min(x1, x2);
            int xMax = Math.max(x1, x2);
            int yMin = Math.min(y1, y2);
            int yMax = Math.max(y1, y2);

            for (int x = xMax, y = yMax; x <= 16 && y <= 9; x++, y++) {
                board[x][y] = board[x + 1][y + 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }

            for (int x = xMin, y = yMin; x <= 16 && y <= 9; x++, y++) {
                board[x][y] = board[x + 1][y + 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }
        } else {
            for (int x = x1, y = y1; x <= 16 && y <= 9; x++, y++) {
                board[x][y] = board[x + 1][y + 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }

            for (int x = x2, y = y2; x <= 16 && y <= 9; x++, y++) {
                board[x][y] = board[x + 1][y + 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }
        }
    }

    /**
     * Uses the same diagonal test. Each cell takes (x - 1, y - 1), so tiles slide down-right.
     * Example: a gap at (3, 5) takes (2, 4), (2, 4) takes (1, 3), and (1, 3) takes the zero at (0,
     * 2).
     */
    private void shiftDiagonalLeft(int x1, int y1, int x2, int y2) {
        if (x1 - x2 == y1 - y2) {
            int xMin = Math.min(x1, x2);
            int xMax = Math.max(x1, x2);
            int yMin = Math.min(y1, y2);
            int yMax = Math.max(y1, y2);

            for (int x = xMin, y = yMin; x > 0 && y > 0; x--, y--) {
                board[x][y] = board[x - 1][y - 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }

            for (int x = xMax, y = yMax; x > 0 && y > 0; x--, y--) {
                board[x][y] = board[x - 1][y - 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }
        } else {
            for (int x = x1, y = y1; x > 0 && y > 0; x--, y--) {
                board[x][y] = board[x - 1][y - 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }

            for (int x = x2, y = y2; x > 0 && y > 0; x--, y--) {
                board[x][y] = board[x - 1][y - 1];
                blockAt(x, y).place(x, y, board[x][y]);
            }
        }
    }

    /**
     * In a gap's column, rows 1 to 4 fill from above, so tiles drop and row 1 empties. Rows 5 to 9
     * fill from below, so tiles rise and row 9 empties. With one gap in each part of a column, the
     * walks cover rows 1..y and y..9 and share no cell.
     */
    private void shiftCellsAcrossColumns(int x1, int y1, int x2, int y2) {
        int yMin = Math.min(y1, y2);
        int yMax = Math.max(y1, y2);

        if (x1 == x2 && y1 <= 4 && y2 <= 4) {
            for (int y = yMin; y >= 1; y--) {
                board[x1][y] = board[x1][y - 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }

            for (int y = yMax; y >= 1; y--) {
                board[x1][y] = board[x1][y - 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }
        } else if (x1 == x2 && y1 >= 5 && y2 >= 5) {
            for (int y = yMax; y <= 9; y++) {
                board[x1][y] = board[x1][y + 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }

            for (int y = yMin; y <= 9; y++) {
                board[x1][y] = board[x1][y + 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }
        } else {
            if (y1 <= 4) {
                for (int y = y1; y >= 1; y--) {
                    board[x1][y] = board[x1][y - 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            } else {
                for (int y = y1; y <= 9; y++) {
                    board[x1][y] = board[x1][y + 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            }

            if (y2 <= 4) {
                for (int y = y2; y >= 1; y--) {
                    board[x2][y] = board[x2][y - 1];
                    blockAt(x2, y).place(x2, y, board[x2][y]);
                }
            } else {
                for (int y = y2; y <= 9; y++) {
                    board[x2][y] = board[x2][y + 1];
                    blockAt(x2, y).place(x2, y, board[x2][y]);
                }
            }
        }
    }

    /**
     * Tiles below each gap rise one row, and row 9 takes the zero from border row 10.
     */
    private void shiftRowsDown(int x1, int y1, int x2, int y2) {
        if (x1 == x2) {
            int yMin = Math.min(y1, y2);
            int yMax = Math.max(y1, y2);

            for (int y = yMax; y <= 9; y++) {
                board[x1][y] = board[x1][y + 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }

            for (int y = yMin; y <= 9; y++) {
                board[x1][y] = board[x1][y + 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }
        } else {
            for (int y = y1; y <= 9; y++) {
                board[x1][y] = board[x1][y + 1];
                blockAt(x1, y).place(x1, y, board[x1][y]);
            }

            for (int y = y2; y <= 9; y++) {
                board[x2][y] = board[x2][y + 1];
                blockAt(x2, y).place(x2, y, board[x2][y]);
            }
        }
    }

    /**
     * The reverse of shiftRowCells. Columns 1 to 8 drop tiles from above into each gap and empty
     * row 1, and columns 9 to 16 lift tiles from below and empty row 9.
     */
    private void shiftRowsAcross(int x1, int y1, int x2, int y2) {
        if (x1 == x2) {
            int yMin = Math.min(y1, y2);
            int yMax = Math.max(y1, y2);
            if (x1 <= 8) {
                for (int y = yMin; y >= 1; y--) {
                    board[x1][y] = board[x1][y - 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }

                for (int y = yMax; y >= 1; y--) {
                    board[x1][y] = board[x1][y - 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            } else {
                for (int y = yMax; y <= 9; y++) {
                    board[x1][y] = board[x1][y + 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }

                for (int y = yMin; y <= 9; y++) {
                    board[x1][y] = board[x1][y + 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            }
        } else {
            if (x1 <= 8) {
                for (int y = y1; y >= 1; y--) {
                    board[x1][y] = board[x1][y - 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            } else {
                for (int y = y1; y <= 9; y++) {
                    board[x1][y] = board[x1][y + 1];
                    blockAt(x1, y).place(x1, y, board[x1][y]);
                }
            }

            if (x2 <= 8) {
                for (int y = y2; y >= 1; y--) {
                    board[x2][y] = board[x2][y - 1];
                    blockAt(x2, y).place(x2, y, board[x2][y]);
                }
            } else {
                for (int y = y2; y <= 9; y++) {
                    board[x2][y] = board[x2][y + 1];
                    blockAt(x2, y).place(x2, y, board[x2][y]);
                }
            }
        }
    }

    /**
     * Deals a full board. Every interior cell is first set to 1, because the straight-line checks
     * compare end values even when matchValues is false. The pairs found are therefore those
     * reachable from occupancy alone.
     */
    private void shuffleBoard() {
        int[] elements = new int[remainingBlocks];
        Array<CellPair> pairs = new Array<CellPair>();

        // Four copies of each of the 36 block types.
        for (int value = 1; value <= 36; value++) {
            // Copy c of type v goes to index (v - 1) * 4 + (c - 1), so type 1 fills indices 0..3
            // and type 36 fills 140..143.
            for (int copy = 1; copy <= 4; copy++) {
                elements[(value - 1) * 4 + (copy - 1)] = value;
            }
        }

        Shuffler.shuffle(elements);
        resetBoard();

        // Each ordered pair of the 144 tiles is tried, so a pair found both ways is stored twice
        // and is twice as likely to be forced.
        for (int i = 0; i < blocks.size(); i++) {
            for (int j = 0; j < blocks.size(); j++) {
                ArrayList<Point> pts = findPath(blocks.get(i).gridX, blocks.get(i).gridY, blocks.get(j).gridX, blocks.get(j).gridY, false);
                if (pts != null) {
                    // CellPair takes the row before the column for each cell, the order
                    // fillBoardFromPairs reads back as firstRow and firstColumn.
                    pairs.add(new CellPair(blocks.get(i).gridY, blocks.get(i).gridX, blocks.get(j).gridY, blocks.get(j).gridX));
                }
            }
        }

        fillBoardFromPairs(elements, pairs);
    }

    /**
     * Marks all 144 interior cells as occupied with the placeholder 1, and the border ring as 0.
     * The real values come from fillBoardFromPairs.
     */
    private void resetBoard() {
        for (int x = 0; x < 18; x++) {
            for (int y = 0; y < 11; y++) {
                if (x != 0 && y != 0 && x != 17 && y != 10) {
                    board[x][y] = 1;
                } else {
                    board[x][y] = 0;
                }
            }
        }
    }

    /**
     * Collects the values still on the board in column order, shuffles them, and deals them back
     * to the same occupied cells, so only the values move and the gaps stay.
     */
    private void shuffleRemainingBlocks() {
        int[] elements = new int[remainingBlocks];
        Array<CellPair> pairs = new Array<CellPair>();

        int count = 0;
        for (int x = 1; x <= 16; x++) {
            for (int y = 1; y <= 9; y++) {
                if (board[x][y] != 0) {
                    elements[count++] = board[x][y];
                }
            }
        }

        Shuffler.shuffle(elements);

        // Occupied cells become 1 for the same reason as in shuffleBoard, so the pair search
        // ignores the old values.
        for (int x = 0; x < 18; x++) {
            for (int y = 0; y < 11; y++) {
                if (board[x][y] != 0) {
                    board[x][y] = 1;
                }
            }
        }

        for (int i = 0; i < blocks.size(); i++) {
            // Pairs are sought only between active tiles. The deal itself walks board, so isActive
            // has to agree with board being nonzero.
            if (!blocks.get(i).isActive()) {
                continue;
            }

            for (int j = 0; j < blocks.size(); j++) {
                if (!blocks.get(j).isActive()) {
                    continue;
                }

                ArrayList<Point> pts = findPath(blocks.get(i).gridX, blocks.get(i).gridY, blocks.get(j).gridX, blocks.get(j).gridY, false);
                if (pts != null) {
                    pairs.add(new CellPair(blocks.get(i).gridY, blocks.get(i).gridX, blocks.get(j).gridY, blocks.get(j).gridX));
                }
            }
        }

        fillBoardFromPairs(elements, pairs);
    }

    // Deals the values onto the board and forces one reachable pair to share a value.
    private void fillBoardFromPairs(int[] elements, Array<CellPair> pairs) {
        // number is a random dealt value and forcedPair a random reachable pair. Both cells of
        // forcedPair get number, so at least one move exists after the deal.
        int number = elements[MathUtils.random(elements.length - 1)];
        // The pairs were found with every occupied cell equal to 1, and only values change during
        // the deal. forcedPair therefore stays joinable once both of its cells hold number.
        CellPair forcedPair = pairs.get(MathUtils.random(pairs.size - 1));

        if (GameConfig.debugMode) {
            System.out.println("Pairs length: " + pairs.size);
            System.out.println(String.format("Fix available move: (%d, %d) (%d, %d)", forcedPair.firstRow, forcedPair.firstColumn, forcedPair.secondRow, forcedPair.secondColumn));
        }

        int count = 0, displacedValue = 0, secondDisplacedValue = 0, displacedCount = 0;
        boolean firstForced = false, secondForced = false;
        // Walks cells in the order the values were gathered, column by column over rows 1..9, so
        // elements[count] is what each cell would get without the forcing. When a forced cell
        // would have held another value, that value goes to displacedValue, then
        // secondDisplacedValue.
        for (int x = 1; x <= 16; x++) {
            for (int y = 1; y <= 9; y++) {
                if (board[x][y] != 0) {
                    TileActor block = blocks.get((x - 1) * 9 + (y - 1));

                    if (y == forcedPair.firstRow && x == forcedPair.firstColumn && !firstForced) {
                        board[x][y] = number;
                        block.place(x, y, number);

                        if (GameConfig.debugMode) block.logState();

                        // Example: number is 7 and the deal would have put 12 here. 12 is recorded
                        // as displaced, and 7 now appears once too often.
                        if (number != elements[count]) {
                            if (++displacedCount == 1) {
                                displacedValue = elements[count];
                            } else {
                                secondDisplacedValue = elements[count];
                            }
                        }

                        firstForced = true;
                    } else if (y == forcedPair.secondRow && x == forcedPair.secondColumn && !secondForced) {
                        board[x][y] = number;
                        block.place(x, y, number);

                        if (GameConfig.debugMode) block.logState();

                        if (number != elements[count]) {
                            if (++displacedCount == 1) {
                                displacedValue = elements[count];
                            } else {
                                secondDisplacedValue = elements[count];
                            }
                        }

                        secondForced = true;
                    } else {
                        board[x][y] = elements[count];
                        block.place(x, y, elements[count]);
                    }

                    // count advances only on occupied cells, which matches how elements was
                    // filled.
                    count += 1;
                }
            }
        }

        // Give the displaced values to other blocks that held the forced value.
        if (displacedCount == 0) return;
        for (TileActor item : blocks) {
            // Skips the two forced cells. The first other active tile showing number takes
            // displacedValue; when two values were pushed out, the -1 marker sends
            // secondDisplacedValue to the next such tile.
            if (item.index != number || !item.isActive() ||
                    (item.gridY == forcedPair.firstRow && item.gridX == forcedPair.firstColumn) ||
                    (item.gridY == forcedPair.secondRow && item.gridX == forcedPair.secondColumn)) continue;

            boolean placingSecond;
            if (displacedValue > 0) {
                placingSecond = false;
            } else {
                displacedValue = secondDisplacedValue;
                placingSecond = true;
            }

            // Example: with number 7 and one displaced 12, the first other tile showing 7 becomes
            // 12, which brings both counts back to what was dealt.
            board[item.gridX][item.gridY] = displacedValue;
            item.place(item.gridX, item.gridY, displacedValue);

            if (displacedCount == 1 || placingSecond) {
                break;
            }

            displacedValue = -1;
        }
    }

    /**
     * Returns the corner points of a joining path, from 2 points for a straight line to 4 for two
     * turns, or null. Checks go from the simplest shape outward: straight, one turn, two turns
     * through a line between the tiles, then lines outside them out to the border. With
     * matchValues false only occupancy counts; the deal uses that, while clicks and the move
     * search pass true.
     */
    private ArrayList<Point> findPath(int x1, int y1, int x2, int y2, boolean matchValues) {
        // If two blocks are the same one.
        if (x1 == x2 && y1 == y2) return null;

        // If either cell is empty.
        if (board[x1][y1] == 0 || board[x2][y2] == 0) return null;

        // If not the same type of block.
        if (board[x1][y1] != board[x2][y2] && matchValues) return null;

        // If in same column.
        if (x1 == x2 && isColumnMatch(y1, y2, x1)) {
            ArrayList<Point> points = new ArrayList<Point>();
            points.add(new Point(x1, y1));
            points.add(new Point(x2, y2));
            return points;
        }

        // If in same row.
        if (y1 == y2 && isRowMatch(x1, x2, y1)) {
            ArrayList<Point> points = new ArrayList<Point>();
            points.add(new Point(x1, y1));
            points.add(new Point(x2, y2));
            return points;
        }

        // Connect with corner.
        if (isColumnPathClear(y1, y2, x1) && isRowPathClear(x1, x2, y2)) {
            // One turn at (x1, y2): the vertical leg ends on that empty corner, and the horizontal
            // leg starts from it. The next test tries the other corner, (x2, y1).
            ArrayList<Point> points = new ArrayList<Point>();
            points.add(new Point(x1, y1));
            points.add(new Point(x1, y2));
            points.add(new Point(x2, y2));
            return points;
        }

        if (isRowPathClear(x1, x2, y1) && isColumnPathClear(y1, y2, x2)) {
            ArrayList<Point> points = new ArrayList<Point>();
            points.add(new Point(x1, y1));
            points.add(new Point(x2, y1));
            points.add(new Point(x2, y2));
            return points;
        }

        // Connect with two corners.
        int xMin = Math.min(x1, x2);
        int xMax = Math.max(x1, x2);
        int yMin = Math.min(y1, y2);
        int yMax = Math.max(y1, y2);

        // Through a row between the two blocks.
        for (int y = yMin + 1; y < yMax; y++) {
            // Example: tiles at (2, 3) and (5, 7) join through row 5 when column 2 rows 4 and 5,
            // column 5 rows 5 and 6, and row 5 columns 3 and 4 are all empty.
            if (isColumnPathClear(y1, y, x1) && isColumnPathClear(y2, y, x2) && isRowPathClear(x1, x2, y)) {
                ArrayList<Point> points = new ArrayList<Point>();
                points.add(new Point(x1, y1));
                points.add(new Point(x1, y));
                points.add(new Point(x2, y));
                points.add(new Point(x2, y2));
                return points;
            }
        }

        // Through a column between the two blocks.
        for (int x = xMin + 1; x < xMax; x++) {
            if (isColumnPathClear(y1, y2, x) && isRowPathClear(x1, x, y1) && isRowPathClear(x2, x, y2)) {
                ArrayList<Point> points = new ArrayList<Point>();
                points.add(new Point(x1, y1));
                points.add(new Point(x, y1));
                points.add(new Point(x, y2));
                points.add(new Point(x2, y2));
                return points;
            }
        }

        // Through a row before both blocks.
        for (int y = yMin - 1; y >= 0; y--) {
            // Rows above both tiles are tried nearest first, down to border row 0. Two tiles with
            // clear columns up to the top edge can therefore join along it.
            if (isColumnPathClear(y1, y, x1) && isColumnPathClear(y2, y, x2) && isRowPathClear(x1, x2, y)) {
                ArrayList<Point> points = new ArrayList<Point>();
                points.add(new Point(x1, y1));
                points.add(new Point(x1, y));
                points.add(new Point(x2, y));
                points.add(new Point(x2, y2));
                return points;
            }
        }

        // Through a row after both blocks.
        for (int y = yMax + 1; y < 11; y++) {
            // The same search below both tiles, out to border row 10.
            if (isColumnPathClear(y1, y, x1) && isColumnPathClear(y2, y, x2) && isRowPathClear(x1, x2, y)) {
                ArrayList<Point> points = new ArrayList<Point>();
                points.add(new Point(x1, y1));
                points.add(new Point(x1, y));
                points.add(new Point(x2, y));
                points.add(new Point(x2, y2));
                return points;
            }
        }

        // Through a column before both blocks.
        for (int x = xMin - 1; x >= 0; x--) {
            // Columns left of both tiles are tried nearest first, out to border column 0; the
            // search to the right follows.
            if (isRowPathClear(x1, x, y1) && isRowPathClear(x2, x, y2) && isColumnPathClear(y1, y2, x)) {
                ArrayList<Point> points = new ArrayList<Point>();
                points.add(new Point(x1, y1));
                points.add(new Point(x, y1));
                points.add(new Point(x, y2));
                points.add(new Point(x2, y2));
                return points;
            }
        }

        // Through a column after both blocks.
        for (int x = xMax + 1; x < 18; x++) {
            if (isRowPathClear(x1, x, y1) && isRowPathClear(x2, x, y2) && isColumnPathClear(y1, y2, x)) {
                ArrayList<Point> points = new ArrayList<Point>();
                points.add(new Point(x1, y1));
                points.add(new Point(x, y1));
                points.add(new Point(x, y2));
                points.add(new Point(x2, y2));
                return points;
            }
        }

        // No path with at most two turns joins the cells.
        return null;
    }

    /**
     * Returns the first matching path found, scanning tiles in list order; update only checks the
     * result against null. In debug mode it logs the pair found, or logs an error when there is
     * none.
     */
    private ArrayList<Point> findAvailableMove() {
        for (int i = 0; i < blocks.size(); i++) {
            if (!blocks.get(i).isActive()) {
                continue;
            }

            for (int j = 0; j < blocks.size(); j++) {
                if (!blocks.get(j).isActive()) {
                    continue;
                }

                ArrayList<Point> pts = findPath(blocks.get(i).gridX, blocks.get(i).gridY, blocks.get(j).gridX, blocks.get(j).gridY, true);
                if (pts != null) {
                    if (GameConfig.debugMode) {
                        System.out.println(String.format("Found available move: (%d, %d) (%d, %d)", blocks.get(i).gridY, blocks.get(i).gridX, blocks.get(j).gridY, blocks.get(j).gridX));
                        blocks.get(i).logState();
                        blocks.get(j).logState();
                    }
                    return pts;
                }
            }
        }

        if (GameConfig.debugMode) {
            Gdx.app.error("GameScreen", "No available move");
        }

        return null;
    }

    // Debug hook run after a level starts; does nothing.
    private void clearBoard() {
    }

    /**
     * While a resume has failed, any touch release marks the saved game over and leaves for
     * LoadingScreen with argument 1. Returning false reports the event as not handled.
     */
    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        if (gameState == GameEvent.RESUME_FAILED) {
            ScorePrefs.setGameOver();
            game.setScreen(new LoadingScreen(game, 1));
        }

        return false;
    }

    /**
     * BACK or the B key opens the quit dialog, and MENU or the M key opens the game menu; both
     * pause play. There is no state check, so the keys work during GAME_OVER and the timed steps
     * too.
     */
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK || keycode == Input.Keys.B) {
            quitDialog.setVisible(true);
            setPaused(true);
            game.getController().showAds(true);
        }

        if (keycode == Input.Keys.MENU || keycode == Input.Keys.M) {
            gameMenu.setVisible(true);
            setPaused(true);
            game.getController().showAds(false);
        }

        return false;
    }

    /**
     * Shows the pause dialog and pauses, or hides the dialog and resumes. The pause button is
     * shown exactly when the dialog is hidden.
     */
    private void setPanelsVisible(boolean visible) {
        pauseButton.setVisible(!visible);
        pauseDialog.setVisible(visible);
        setPaused(visible);
    }

    /**
     * Marks the first matching pair in the same scan order as findAvailableMove. If there is no
     * pair, nothing is shown. The markers stay until the next match hides them.
     */
    private void highlightFirstMatch() {
        for (int i = 0; i < blocks.size(); i++) {
            if (!blocks.get(i).isActive()) {
                continue;
            }

            for (int j = 0; j < blocks.size(); j++) {
                if (!blocks.get(j).isActive()) {
                    continue;
                }

                ArrayList<Point> pts = findPath(blocks.get(i).gridX, blocks.get(i).gridY, blocks.get(j).gridX, blocks.get(j).gridY, true);
                if (pts != null) {
                    firstHighlight.showAt(blocks.get(i));
                    secondHighlight.showAt(blocks.get(j));
                    return;
                }
            }
        }
    }
}
