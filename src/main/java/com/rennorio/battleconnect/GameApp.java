/*
 * Entry class handed to libGDX: create loads the saved settings, registers the UI colours in a
 * Skin under GameConfig's names, builds the shared AssetManager and opens LoadingScreen, while
 * dispose frees the current screen, then Assets, then the manager. Screens reach the skin, the
 * manager and the platform services through this object, so create must have run before any of
 * them is used.
 */
package com.rennorio.battleconnect;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.rennorio.battleconnect.controller.GameController;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.screens.LoadingScreen;

/**
 * The game: loads the settings, holds the skin colours and the AssetManager, and opens the
 * loading screen. The platform launcher hands in its services.
 */
public class GameApp extends Game {

    /**
     * Holds the colours named in GameConfig.
     */
    public Skin skin;
    /**
     * Set once by the launcher; the desktop launcher passes DesktopServices.
     */
    private final GameController controller;
    private AssetManager manager;

    public GameApp(GameController controller) {
        this.controller = controller;
    }

    /**
     * The AssetManager every screen loads its packs, bundles and sounds with.
     */
    public AssetManager getAssetManager() {
        // Null until create has run.
        return manager;
    }

    public GameController getController() {
        return controller;
    }

    @Override
    public void create() {
        // Runs before the skin or any screen is built, so GameConfig already holds the stored
        // values when they read it.
        ScorePrefs.loadSettings();

        skin = new Skin();
        // The int constructor reads RGBA8888, so the last byte of each of these packed values is
        // the alpha.
        skin.add(GameConfig.colorDialogBgName, new Color(0x2e3a4aff));
        skin.add(GameConfig.colorDialogBorderName, new Color(0x8fa3bfff));
        skin.add(GameConfig.colorHeaderName, new Color(0xffb534ff));
        skin.add(GameConfig.colorContentName, new Color(0xeceff4ff));
        // The float constructor takes red, green, blue and alpha, each from 0 to 1.
        skin.add(GameConfig.colorDarkOverlayName, new Color(0, 0, 0, 0.6f));
        skin.add(GameConfig.colorButtonPressedName, new Color(0.6f, 0.6f, 0.6f, 0.8f));
        skin.add(GameConfig.colorBgBlueName, new Color(0x2f6db5ff));
        skin.add(GameConfig.colorBgVioletName, new Color(0x5b3f8cff));

        manager = new AssetManager();
        setScreen(new LoadingScreen(this, 0));
    }

    @Override
    public void dispose() {
        // super.dispose hides the current screen first, while the textures it may still touch are
        // alive.
        super.dispose();
        Assets.disposeAll();
        manager.dispose();
    }
}
