/*
 * Main menu with two stages. stage holds a background and twelve faint tiles whose images are
 * reshuffled every five seconds. uiStage holds a column of title, buttons and version label, plus
 * panels for mode selection, high scores and themes, and a pause dialog when a game is running.
 * The buttons and the back key switch panels on and off and keep the controller's overlay flag in
 * step with them. setUp builds everything in a fixed order: background, tiles, first shuffle, then
 * the menu.
 */
package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.CountdownTimer;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.core.Shuffler;
import com.rennorio.battleconnect.menu.MainMenuScreen2;
import com.rennorio.battleconnect.menu.ModeSelectScreen;
import com.rennorio.battleconnect.menu.PauseDialog;
import com.rennorio.battleconnect.menu.ThemeMenuScreen;
import com.rennorio.battleconnect.model.Screen;
import com.rennorio.battleconnect.ui.BackgroundActor;
import com.rennorio.battleconnect.ui.TileActor;
import com.rennorio.battleconnect.ui.widget.SoundButton;

import java.util.ArrayList;

public class MenuScreen extends AbstractScreen {
    private BackgroundActor background;
    private ArrayList<TileActor> tiles;
    private CountdownTimer timer;
    /**
     * Holds the values 1 to 36. After each shuffle, only the first tiles.size() entries are shown,
     * twelve here.
     */
    private int[] tileOrder;
    private ModeSelectScreen modeSelectPanel;
    private MainMenuScreen2 highScoresPanel;
    private ThemeMenuScreen themePanel;
    /**
     * Stays null unless GameConfig.gameRunning was true when buildMenu ran.
     */
    private PauseDialog popup;

    /**
     * The panels are created here, before setUp, and keyDown reads modeSelectPanel and
     * highScoresPanel without null checks.
     */
    public MenuScreen(GameApp game) {
        super(game);
        this.background = new BackgroundActor(Screen.MENU,
                                              this.game.skin);
        this.tiles = new ArrayList<>();
        this.timer = new CountdownTimer();

        this.modeSelectPanel = new ModeSelectScreen(game);
        this.highScoresPanel = new MainMenuScreen2(game);
        this.themePanel = new ThemeMenuScreen(Screen.MENU,
                game);

        // Clears the overlay flag that LoadingScreen set. Opening the high-scores, theme or pause panel sets it again.
        game.getController().setOverlayActive(false);
    }

    /**
     * Fills 1 to 36 rather than 0 to 35, so before the first shuffle tileOrder[0] is 1. It must
     * run before refreshTiles reads the array.
     */
    private void initTileOrder() {
        this.tileOrder = new int[36];
        for (int i = 0; i < 36; i++) {
            this.tileOrder[i] = i + 1;
        }
    }

    /**
     * Places twelve tiles in two rows of three on each side, leaving the middle free. Columns are
     * 101 apart and rows 120 apart at 480, 152 and 180 at 720, and 228 and 271 for any other
     * width.
     */
    private void layoutTiles() {
        switch (GameConfig.referenceWidth) {
            case 480:
                this.addTile(-413,
                             -81);
                this.addTile(-312,
                             -81);
                this.addTile(-211,
                             -81);
                this.addTile(120,
                             -81);
                this.addTile(221,
                             -81);
                this.addTile(322,
                             -81);
                this.addTile(-413,
                             -201);
                this.addTile(-312,
                             -201);
                this.addTile(-211,
                             -201);
                this.addTile(120,
                             -201);
                this.addTile(221,
                             -201);
                this.addTile(322,
                             -201);
                break;

            case 720:
                this.addTile(-621,
                             -120);
                this.addTile(-469,
                             -120);
                this.addTile(-317,
                             -120);
                this.addTile(180,
                             -120);
                this.addTile(332,
                             -120);
                this.addTile(484,
                             -120);
                this.addTile(-621,
                             -300);
                this.addTile(-469,
                             -300);
                this.addTile(-317,
                             -300);
                this.addTile(180,
                             -300);
                this.addTile(332,
                             -300);
                this.addTile(484,
                             -300);
                break;
            default:
                this.addTile(-932,
                             -180);
                this.addTile(-704,
                             -180);
                this.addTile(-476,
                             -180);
                this.addTile(270,
                             -180);
                this.addTile(498,
                             -180);
                this.addTile(726,
                             -180);
                this.addTile(-932,
                             -451);
                this.addTile(-704,
                             -451);
                this.addTile(-476,
                             -451);
                this.addTile(270,
                             -451);
                this.addTile(498,
                             -451);
                this.addTile(726,
                             -451);
        }
    }

    /**
     * Actors are added in draw order: the button column first, then the popup and panels, so an
     * opened panel covers the buttons. popup exists only when a game is running and stays null
     * otherwise, which is why keyDown checks it for null.
     */
    private void buildMenu() {
        // The version label uses smallFont, so GameConfig.version can only show characters in the
        // menu's smallFont set.
        Label.LabelStyle labelStyle = new Label.LabelStyle(
                Assets.smallFont,
                Color.WHITE);
        Image title = new Image(Assets.title);

        // With a game in progress this offers the pause dialog. Otherwise it clears
        // resumeSavedGame and opens modeSelectPanel directly, the same path as the dialog's
        // restart action.
        SoundButton btnPlay = new SoundButton(Assets.btnPlay) {
            @Override
            public void onClick() {
                // The overlay flag goes on only for the dialog. modeSelectPanel opens with it off.
                if (GameConfig.gameRunning) {
                    popup.setVisible(true);
                    game.getController().setOverlayActive(true);
                } else {
                    GameConfig.resumeSavedGame = false;
                    modeSelectPanel.setVisible(true);
                    game.getController().setOverlayActive(false);
                }
            }
        };
        SoundButton btnHighScores = new SoundButton(Assets.btnTop) {
            @Override
            public void onClick() {
                game.getController().setOverlayActive(true);
                highScoresPanel.setVisible(true);
            }
        };
        SoundButton btnTheme = new SoundButton(Assets.btnTheme) {
            @Override
            public void onClick() {
                game.getController().setOverlayActive(true);
                themePanel.setVisible(true);
            }
        };
        // Opens a store search on Android and a developer page on iOS, and does nothing on other
        // platforms. If openURI throws, it tries a web store page, and that second call is not
        // inside a try.
        SoundButton btnMoreGames = new SoundButton(Assets.btnMore) {
            @Override
            public void onClick() {
                try {
                    switch (GameConfig.platform) {
                        case android:
                            Gdx.net.openURI(
                                    "market://search?q=pub:Northwind+Apps");
                            break;
                        case ios:
                            Gdx.net.openURI(
                                    "https://itunes.apple.com/us/developer/alex-sample/id0000000000");
                            break;
                    }
                } catch (Exception e) {
                    Gdx.net.openURI(
                            "https://play.google.com/store/apps/developer?id=Northwind+Apps");
                }
            }
        };
        Label versionLabel = new Label(
                GameConfig.version,
                labelStyle);
        int padding = DimensionScaler.scaleDimension(10);
        Table container = new Table();

        // row() returns the row's default cell, so the width and height set here size the title's
        // cell to the title region.
        Cell cell = container.row();
        cell.width(Assets.title.getRegionWidth());
        cell.height(Assets.title.getRegionHeight());
        container.add(title);

        container.row();
        container.add(btnPlay).padTop(padding);

        container.row();
        container.add(btnHighScores).padTop(padding);

        container.row();
        container.add(btnTheme).padTop(padding);

        container.row();
        container.add(btnMoreGames).padTop(padding);

        container.row();
        container.add(versionLabel).padTop(padding);

        // The column is added before the popup and panels, so they draw above it.
        uiStage.addActor(container);

        // The restart action repeats the no-game branch of btnPlay: it hides the dialog, clears
        // resumeSavedGame and shows modeSelectPanel.
        if (GameConfig.gameRunning) {
            this.popup = new PauseDialog(this.game);
            this.popup.restartButton.setClickAction(new Runnable() {
                public void run() {
                    GameConfig.resumeSavedGame = false;
                    MenuScreen.this.popup.setVisible(false);
                    MenuScreen.this.modeSelectPanel.setVisible(true);
                    MenuScreen.this.game.getController().setOverlayActive(false);
                }
            });
            uiStage.addActor(this.popup);
        }

        // themePanel is added last and draws above the other panels.
        uiStage.addActor(this.modeSelectPanel);
        uiStage.addActor(this.highScoresPanel);
        uiStage.addActor(this.themePanel);

        // With no stored theme preference, the theme panel opens at once with the overlay flag on.
        if (!ScorePrefs.prefs.contains("theme")) {
            this.themePanel.setVisible(true);
            this.game.getController().setOverlayActive(true);
        }
    }

    /**
     * Passes tileOrder to Shuffler.shuffle and gives tile i the value at index i. It then restarts
     * the five-second timer that update watches.
     */
    private void refreshTiles() {
        Shuffler.shuffle(this.tileOrder);
        for (int i = 0; i < this.tiles.size(); i++) {
            this.tiles.get(i)
                    .setIndex(this.tileOrder[i]);
        }
        this.timer.start(5.0F);
    }

    /**
     * Back or B closes only the top visible panel, checked in this fixed order: popup, themePanel,
     * modeSelectPanel, highScoresPanel. With nothing open it quits the app. The method always returns
     * false.
     */
    @Override
    public boolean keyDown(int keyCode) {
        if (keyCode == Input.Keys.BACK || keyCode == Input.Keys.B) {
            if (this.popup != null && this.popup.isVisible()) {
                this.popup.setVisible(false);
                this.game.getController().setOverlayActive(false);
            } else if (this.themePanel != null && this.themePanel.isVisible()) {
                this.themePanel.setVisible(false);
                this.game.getController().setOverlayActive(false);
            } else if (this.modeSelectPanel.isVisible()) {
                this.modeSelectPanel.setVisible(false);
                this.game.getController().setOverlayActive(false);
            } else if (this.highScoresPanel.isVisible()) {
                this.highScoresPanel.setVisible(false);
                this.game.getController().setOverlayActive(false);
            } else {
                Gdx.app.exit();
            }
        }
        // Returning false marks the key as unhandled, so other input processors may also receive
        // it.
        return false;
    }

    @Override
    void update(float delta) {
        // When the timer finishes, refreshTiles restarts it, which gives a reshuffle about every
        // five seconds.
        this.timer.update(delta);
        if (this.timer.isFinished()) {
            refreshTiles();
        }
    }

    @Override
    void setUp() {
        // The background is added first, so the tiles added later to the same stage draw over it.
        stage.addActor(this.background);

        // Order matters: tileOrder must exist and the tiles must be created before refreshTiles
        // assigns their indices.
        initTileOrder();
        layoutTiles();
        refreshTiles();

        buildMenu();
    }

    /**
     * Also records the tile in tiles, so refreshTiles can change its index later.
     */
    private void addTile(int x, int y) {
        TileActor tile = new TileActor(Screen.MENU);
        tile.setPosition(x, y);
        // Alpha 0.2 keeps the tiles faint while leaving their colours unchanged.
        tile.setColor(1.0F, 1.0F, 1.0F, 0.2F);
        stage.addActor(tile);
        this.tiles.add(tile);
    }
}
