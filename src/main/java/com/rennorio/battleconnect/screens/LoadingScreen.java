/*
 * Shows a centred loading image while AssetManager loads what the next screen needs, then hands
 * the loaded files to Assets and switches screens. setUp calls load, which loads the loading atlas
 * at once and then unloads and queues files according to mode. render polls AssetManager.update
 * every frame. Once loading is done it runs the Assets loaders for the same mode and sets
 * MenuScreen, GameScreen or ScoresScreen. The overlay flag set in the constructor stays on until
 * the next screen clears it.
 */
package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.I18NBundle;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;

public class LoadingScreen extends AbstractScreen {
    /**
     * Chooses what is freed, queued and opened next. Modes 0 and 1 lead to MenuScreen, 2 and 4 to
     * GameScreen, and 3 to ScoresScreen. Modes 1 and 3 free the game files first, and mode 2 frees
     * the menu files.
     */
    private int mode;

    public LoadingScreen(GameApp game, int mode) {
        super(game);
        this.mode = mode;
        game.getController().setOverlayActive(true);
    }

    @Override
    void setUp() {
        load();
    }

    @Override
    void update(float delta) {
    }

    /**
     * gameRunning is set before the load, so a failure inside loadSavedGame turns it back to
     * false. MenuScreen reads it to decide whether to build the pause dialog.
     */
    private void readSavedGame() {
        try {
            GameConfig.gameRunning = true;
            ScorePrefs.loadSavedGame();
        } catch (Exception e) {
            e.printStackTrace();
            GameConfig.gameRunning = false;
        }
    }

    @Override
    public void render(float delta) {
        // update loads part of the queue on each call and returns true once it is empty, so the
        // switch runs on the frame that loading finishes. The clear and draw below run on every
        // frame, including that one.
        if (game.getAssetManager().update()) {
            switch (mode) {
                // Mode 1 does not queue the share atlas in load, so that atlas must still be
                // loaded from an earlier pass, or loadThemeAssets fails in get.
                case 0:
                case 1:
                    Assets.loadThemeAssets(game.getAssetManager(),
                                           packPath("share"));
                    Assets.loadMenuAssets(game.getAssetManager(),
                                          packPath("menu"));
                    readSavedGame();
                    game.setScreen(new MenuScreen(game));
                    break;

                case 2:
                    Assets.loadGameAssets(game.getAssetManager(),
                                          packPath("game"));
                    game.setScreen(new GameScreen(game));
                    break;

                case 3:
                    Assets.loadMenuAssets(game.getAssetManager(),
                                          packPath("menu"));
                    readSavedGame();
                    game.setScreen(new ScoresScreen(game));
                    break;
                case 4:
                    Assets.loadThemeAssets(game.getAssetManager(), packPath("share"));
                    Assets.loadGameAssets(game.getAssetManager(), packPath("game"));
                    game.setScreen(new GameScreen(game));
                    break;
            }
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act(delta);
        stage.draw();
    }

    public void load() {
        game.getAssetManager().load(packPath("loading"), TextureAtlas.class);
        // finishLoading blocks until the loading atlas, and anything already queued, is loaded, so
        // the region can be read on the next line.
        game.getAssetManager().finishLoading();
        TextureRegion region = game
                .getAssetManager()
                .get(packPath("loading"), TextureAtlas.class)
                .findRegion("loading");
        Actor loadingImage = new Image(region);
        // Integer division centres the region on the stage origin. For example, a region 301
        // pixels wide starts at x -150.
        loadingImage.setPosition(-region.getRegionWidth() / 2, -region.getRegionHeight() / 2);
        stage.addActor(loadingImage);
        switch (mode) {
            case 0:
                game.getAssetManager().load(packPath("share"),
                                  TextureAtlas.class);
                game.getAssetManager().load(packPath("menu"),
                                  TextureAtlas.class);
                game.getAssetManager().load("i18n/menu",
                                  I18NBundle.class);
                game.getAssetManager().load("sounds/button_click.mp3",
                                  Sound.class);
                break;

            case 1:
            case 3:
                try {
                    // The unloads and disposal share one try. If the game pack is not loaded, the
                    // later steps are skipped, and the menu files are still queued below.
                    game.getAssetManager().unload(packPath("game"));
                    game.getAssetManager().unload("i18n/game");
                    Assets.disposeGameAssets();
                    Assets.unloadSounds(game.getAssetManager());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                game.getAssetManager().load(packPath("menu"),
                                  TextureAtlas.class);
                game.getAssetManager().load("i18n/menu",
                                  I18NBundle.class);
                break;

            case 2:
                try {
                    game.getAssetManager().unload(packPath("menu"));
                    game.getAssetManager().unload("i18n/menu");
                    Assets.disposeMenuFonts();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                game.getAssetManager().load(packPath("game"),
                                  TextureAtlas.class);
                game.getAssetManager().load("i18n/game",
                                  I18NBundle.class);
                Assets.queueSounds(game.getAssetManager());
                break;

            case 4:
                game.getAssetManager().load(packPath("share"), TextureAtlas.class);
                game.getAssetManager().load(packPath("game"), TextureAtlas.class);
                game.getAssetManager().load("i18n/game", I18NBundle.class);
                game.getAssetManager().load("sounds/button_click.mp3", Sound.class);
                Assets.queueSounds(game.getAssetManager());
        }
    }

    /**
     * For example, with referenceWidth 720, packPath("menu") gives
     * packs/<platform>/720/menu_720.atlas. Only "my_ad" uses a path without the width.
     */
    private String packPath(String name) {
        if (name.equals("my_ad")) {
            return "packs/" + GameConfig.platform + "/ads/my_ad.atlas";
        }
        return "packs/" + GameConfig.platform + "/" + GameConfig.referenceWidth + "/"
               + name + "_" + GameConfig.referenceWidth + ".atlas";
    }
}
