/*
 * Static holders for the texture regions, fonts, sounds and text bundle that the screens draw
 * with. They are filled from an AssetManager whose files are already loaded, which LoadingScreen
 * does before calling loadMenuAssets, loadGameAssets or loadThemeAssets. The menu and game loaders
 * both overwrite smallFont, mediumFont, bodyFont, bundle and some button arrays, so these fields
 * follow whichever loader ran last. queueSounds, loadSoundEffects and unloadSounds use the same
 * seven sound paths. The dispose methods free the fonts and sounds through disposeQuietly.
 */
package com.rennorio.battleconnect.core;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.I18NBundle;

/**
 * Every field stays null until a loader sets it. A region name that is missing from the atlas
 * gives null from findRegion and an empty Array from findRegions.
 */
public class Assets {
    public static TextureAtlas.AtlasRegion title;
    /**
     * Both loadGameAssets and loadMenuAssets set this, as they do btnTheme and btnNew, each from
     * its own atlas, so the value comes from the loader that ran last.
     */
    public static Array<TextureAtlas.AtlasRegion> btnPlay;
    public static Array<TextureAtlas.AtlasRegion> btnMore;
    public static Array<TextureAtlas.AtlasRegion> btnTop;
    public static Array<TextureAtlas.AtlasRegion> btnClassic;
    public static Array<TextureAtlas.AtlasRegion> btnAdvance;
    public static Array<TextureAtlas.AtlasRegion> btnRelax;
    public static Array<TextureAtlas.AtlasRegion> btnBack;
    public static Array<TextureAtlas.AtlasRegion> btnLocal;
    public static Array<TextureAtlas.AtlasRegion> btnGlobal;
    public static Array<TextureAtlas.AtlasRegion> btnQuit;
    public static Array<TextureAtlas.AtlasRegion> btnTheme;
    public static Array<TextureAtlas.AtlasRegion> btnContinue;
    public static Array<TextureAtlas.AtlasRegion> btnNew;
    public static Array<TextureAtlas.AtlasRegion> help;
    /**
     * Holds i18n/game or i18n/menu, depending on which loader ran last.
     */
    public static I18NBundle bundle;
    /**
     * Both loaders build smallFont, mediumFont and bodyFont with different character sets and
     * replace the reference without disposing the old font. LoadingScreen calls disposeMenuFonts
     * or disposeGameAssets before it queues the other set.
     */
    public static BitmapFont smallFont;
    public static BitmapFont mediumFont;
    public static BitmapFont bodyFont;
    public static Sound clickSound;
    public static Array<TextureAtlas.AtlasRegion> bg;
    public static Array<TextureAtlas.AtlasRegion> bgPreview;
    public static Array<TextureAtlas.AtlasRegion> block0;
    public static Array<TextureAtlas.AtlasRegion> block1;
    public static Array<TextureAtlas.AtlasRegion> block2;
    public static Array<TextureAtlas.AtlasRegion> block3;
    public static TextureAtlas.AtlasRegion rectTint;
    public static Array<TextureAtlas.AtlasRegion> btnBlock;
    public static Array<TextureAtlas.AtlasRegion> btnSound;
    public static Array<TextureAtlas.AtlasRegion> btnMenu;
    public static Array<TextureAtlas.AtlasRegion> btnPause;
    public static Array<TextureAtlas.AtlasRegion> btnCancel;
    public static Array<TextureAtlas.AtlasRegion> btnHint;
    public static Array<TextureAtlas.AtlasRegion> btnBackground;
    public static Array<TextureAtlas.AtlasRegion> btnWatch;
    public static TextureAtlas.AtlasRegion hintBorder;
    public static TextureAtlas.AtlasRegion barTime;
    public static TextureAtlas.AtlasRegion barTimeContainer;
    public static TextureAtlas.AtlasRegion heart;
    public static Array<TextureAtlas.AtlasRegion> theme;
    public static TextureAtlas.AtlasRegion textfield;
    public static TextureAtlas.AtlasRegion cursor;
    public static Array<TextureAtlas.AtlasRegion> animal;
    public static Array<TextureAtlas.AtlasRegion> fruit;
    public static Array<TextureAtlas.AtlasRegion> btnOk;
    public static Array<TextureAtlas.AtlasRegion> btnClose;
    public static Sound pickSound;
    public static Sound matchedSound;
    public static Sound failedSound;
    public static Sound levelCompleteSound;
    public static Sound shuffleSound;
    public static Sound gameOverSound;
    public static Sound hintBonusSound;
    /**
     * Only loadGameAssets creates this font.
     */
    public static BitmapFont largeFont;

    /**
     * Precondition: the atlas at packPath, i18n/game and the seven files from queueSounds must be
     * loaded in manager, or get throws. It reads the regions first, then builds the fonts, then
     * takes the sounds and the bundle.
     */
    public static void loadGameAssets(AssetManager manager, String packPath) {
        TextureAtlas atlas = manager.get(packPath,
                                     TextureAtlas.class);
        bgPreview = atlas.findRegions("bg_preview");
        block1 = atlas.findRegions("block1");
        block2 = atlas.findRegions("block2");
        block3 = atlas.findRegions("block3");
        barTime = atlas.findRegion("bar_time");
        barTimeContainer = atlas.findRegion("bar_time_container");
        heart = atlas.findRegion("heart");
        hintBorder = atlas.findRegion("hint_border");
        btnMenu = atlas.findRegions("btn_menu");
        btnHint = atlas.findRegions("btn_hint");
        btnPause = atlas.findRegions("btn_pause");
        btnPlay = atlas.findRegions("btn_play");
        btnSound = atlas.findRegions("btn_sound");
        btnTheme = atlas.findRegions("btn_theme");
        btnBlock = atlas.findRegions("btn_block");
        btnWatch = atlas.findRegions("btn_watch");
        btnBackground = atlas.findRegions("btn_background");
        btnNew = atlas.findRegions("btn_new");
        btnQuit = atlas.findRegions("btn_quit");
        help = atlas.findRegions("help");
        btnCancel = atlas.findRegions("btn_cancel");
        textfield = atlas.findRegion("textfield");
        cursor = atlas.findRegion("cursor");

        // Font sizes grow by 1.5 per width step. Small is 16 at 480, 24 at 720 and 36 for any
        // other width. The same ratio holds for medium (20, 30, 45), large (36, 54, 81) and body
        // (20, 30, 45).
        switch (GameConfig.referenceWidth) {
            case 480:
                // The character string limits which glyphs are generated, so text with a character
                // outside the set draws without that glyph. The game and menu sets differ, so
                // labels must stay within the set of the loader active on their screen.
                smallFont = FontFactory.createFont(
                        "closeness.ttf",
                        16,
                        "0123456789nomrev.shufligtyapwcdbkq?(),");
                mediumFont = FontFactory.createFont(
                        "closeness.ttf",
                        20,
                        "0123456789levfinshdgamorpubckt!yw");
                // largeFont has digits only, so it can show only numbers.
                largeFont = FontFactory.createFont(
                        "closeness.ttf",
                        36,
                        "0123456789");

                bodyFont = FontFactory.createFont(
                        "roboto.ttf",
                        20,
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz._-0123456789");
                break;

            case 720:
                smallFont = FontFactory.createFont(
                        "closeness.ttf",
                        24,
                        "0123456789nomrev.shufligtyapwcdbkq?(),");
                mediumFont = FontFactory.createFont(
                        "closeness.ttf",
                        30,
                        "0123456789levfinshdgamorpubckt!yw");
                largeFont = FontFactory.createFont(
                        "closeness.ttf",
                        54,
                        "0123456789");

                bodyFont = FontFactory.createFont(
                        "roboto.ttf",
                        30,
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz._-0123456789");
                break;
            default:
                smallFont = FontFactory.createFont(
                        "closeness.ttf",
                        36,
                        "0123456789nomrev.shufligtyapwcdbkq?(),");
                mediumFont = FontFactory.createFont(
                        "closeness.ttf",
                        45,
                        "0123456789levfinshdgamorpubckt!yw");
                largeFont = FontFactory.createFont(
                        "closeness.ttf",
                        81,
                        "0123456789");

                bodyFont = FontFactory.createFont(
                        "roboto.ttf",
                        45,
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz._-0123456789");
        }
        // The sounds must already have been queued by queueSounds and finished loading.
        loadSoundEffects(manager);

        bundle = manager.get(
                "i18n/game",
                I18NBundle.class);
    }

    /**
     * Precondition: the atlas at packPath, i18n/menu and sounds/button_click.mp3 are loaded. It
     * follows the same steps as loadGameAssets, but it builds no largeFont and uses its own
     * character sets.
     */
    public static void loadMenuAssets(AssetManager manager, String packPath) {
        TextureAtlas atlas = manager.get(packPath,
                                     TextureAtlas.class);
        title = atlas.findRegion("title");

        btnPlay = atlas.findRegions("btn_play");
        btnMore = atlas.findRegions("btn_more");
        btnTop = atlas.findRegions("btn_top");
        btnClassic = atlas.findRegions("btn_classic");
        btnAdvance = atlas.findRegions("btn_advance");
        btnRelax = atlas.findRegions("btn_relax");
        btnBack = atlas.findRegions("btn_back");
        btnLocal = atlas.findRegions("btn_local");
        btnGlobal = atlas.findRegions("btn_global");
        btnTheme = atlas.findRegions("btn_theme");
        btnNew = atlas.findRegions("btn_new");
        btnContinue = atlas.findRegions("btn_continue");

        switch (GameConfig.referenceWidth) {
            case 480:
                smallFont = FontFactory.createFont(
                        "closeness.ttf",
                        16,
                        "0123456789.version:gamdclxutwhyb");

                mediumFont = FontFactory.createFont(
                        "closeness.ttf",
                        20,
                        "selctgamodrpivnwhyu?.");

                bodyFont = FontFactory.createFont(
                        "roboto.ttf",
                        20,
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz._-0123456789");
                break;

            case 720:
                smallFont = FontFactory.createFont(
                        "closeness.ttf",
                        24,
                        "0123456789.version:gamdclxutwhyb");

                mediumFont = FontFactory.createFont(
                        "closeness.ttf",
                        30,
                        "selctgamodrpivnwhyu?.");

                bodyFont = FontFactory.createFont(
                        "roboto.ttf",
                        30,
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz._-0123456789");
                break;
            default:
                smallFont = FontFactory.createFont(
                        "closeness.ttf",
                        36,
                        "0123456789.version:gamdclxutwhyb");

                mediumFont = FontFactory.createFont(
                        "closeness.ttf",
                        45,
                        "selctgamodrpivnwhyu?.");

                bodyFont = FontFactory.createFont(
                        "roboto.ttf",
                        45,
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz._-0123456789");
        }
        // Only this loader sets clickSound.
        clickSound = manager.get(
                "sounds/button_click.mp3",
                Sound.class);

        bundle = manager.get(
                "i18n/menu",
                I18NBundle.class);
    }

    /**
     * Undoes queueSounds path for path. All seven unloads share one try, so an exception stops the
     * remaining ones and is only printed.
     */
    public static void unloadSounds(AssetManager manager) {
        try {
            manager.unload("sounds/pick.wav");
            manager.unload("sounds/matched.wav");
            manager.unload("sounds/failed.wav");
            manager.unload("sounds/level_completed.wav");
            manager.unload("sounds/shuffling.wav");
            manager.unload("sounds/game_over.wav");
            manager.unload("sounds/hint_bonus.mp3");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets no fonts, sounds or bundle, so it can run next to either the menu or the game loader,
     * as LoadingScreen does.
     */
    public static void loadThemeAssets(AssetManager manager, String packPath) {
        TextureAtlas atlas = manager.get(packPath,
                                     TextureAtlas.class);
        animal = atlas.findRegions("animal");
        fruit = atlas.findRegions("fruit");
        theme = atlas.findRegions("theme");
        bg = atlas.findRegions("bg");
        block0 = atlas.findRegions("block0");
        rectTint = atlas.findRegion("rect_tint");
        btnClose = atlas.findRegions("btn_close");
        btnOk = atlas.findRegions("btn_ok");
    }

    /**
     * Frees the three fonts that both loaders build. largeFont and the sounds are kept.
     */
    public static void disposeMenuFonts() {
        disposeQuietly(smallFont);
        disposeQuietly(mediumFont);
        disposeQuietly(bodyFont);
    }

    /**
     * Only queues the files. They load as AssetManager.update or finishLoading runs, and the paths
     * must match loadSoundEffects and unloadSounds exactly.
     */
    public static void queueSounds(AssetManager manager) {
        manager.load("sounds/pick.wav",
                                Sound.class);
        manager.load("sounds/matched.wav",
                                Sound.class);
        manager.load("sounds/failed.wav",
                                Sound.class);
        manager.load(
                "sounds/level_completed.wav",
                Sound.class);
        manager.load("sounds/shuffling.wav",
                                Sound.class);
        manager.load("sounds/game_over.wav",
                                Sound.class);
        manager.load("sounds/hint_bonus.mp3",
                                Sound.class);
    }

    /**
     * Disposes the seven game sounds and all four fonts. clickSound and the atlases are left
     * alone.
     */
    public static void disposeGameAssets() {
        disposeQuietly(pickSound);
        disposeQuietly(matchedSound);
        disposeQuietly(failedSound);
        disposeQuietly(levelCompleteSound);
        disposeQuietly(shuffleSound);
        disposeQuietly(gameOverSound);
        disposeQuietly(hintBonusSound);

        disposeQuietly(smallFont);
        disposeQuietly(mediumFont);
        disposeQuietly(largeFont);

        disposeQuietly(bodyFont);
    }

    /**
     * Each get needs its path to have been queued by queueSounds and fully loaded.
     */
    private static void loadSoundEffects(AssetManager manager) {
        pickSound = manager.get("sounds/pick.wav",
                                       Sound.class);
        matchedSound = manager.get(
                "sounds/matched.wav",
                Sound.class);
        failedSound = manager.get("sounds/failed.wav",
                                         Sound.class);
        levelCompleteSound = manager.get(
                "sounds/level_completed.wav",
                Sound.class);
        shuffleSound = manager.get(
                "sounds/shuffling.wav",
                Sound.class);
        gameOverSound = manager.get(
                "sounds/game_over.wav",
                Sound.class);
        hintBonusSound = manager.get(
                "sounds/hint_bonus.mp3",
                Sound.class);
    }

    /**
     * Frees every sound and font field. The atlases and the bundle stay with the AssetManager.
     */
    public static void disposeAll() {
        disposeQuietly(clickSound);

        disposeMenuFonts();
        disposeGameAssets();
    }

    /**
     * Skips null, disposes only a Sound or a BitmapFont and ignores any other type. It swallows
     * exceptions from dispose, so one failing resource does not stop the callers' remaining calls.
     */
    private static void disposeQuietly(Object resource) {
        if (resource != null) {
            try {
                if ((resource instanceof Sound)) {
                    ((Sound) resource).dispose();
                } else {
                    if ((resource instanceof BitmapFont)) {
                        ((BitmapFont) resource)
                                .dispose();
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
