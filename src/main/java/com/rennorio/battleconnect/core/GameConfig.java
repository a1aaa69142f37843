/*
 * Holds shared settings as public static fields that the rest of the game reads and assigns
 * directly. When the class loads, the static block sets referenceWidth to 800, soundVolume to 1
 * and platform to android. With those values DimensionScaler falls into its default android case
 * and turns a dimension of 10 into 23 (10 × 2.25 = 22.5, rounded). ScorePrefs.loadSettings later
 * replaces soundLevel, theme, blockType and backgroundType with stored preferences.
 */
package com.rennorio.battleconnect.core;

import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.model.Platform;
import com.rennorio.battleconnect.model.TileKind;

public class GameConfig {

    public static int referenceWidth;
    public static float soundVolume;
    public static GameMode gameMode = GameMode.ADVANCE;
    public static TileKind theme = TileKind.FRUIT;
    public static int blockType = 0;
    public static int backgroundType = 7;
    public static String colorDialogBgName = "colorDialogBg";
    public static String colorDialogBorderName = "colorDialogBorder";
    public static String colorHeaderName = "colorHeader";
    public static String colorContentName = "colorContent";
    public static String colorDarkOverlayName = "colorDarkOverlay";
    public static String colorButtonPressedName = "colorButtonPressed";
    public static String colorBgBlueName = "colorBgBlue";
    public static String colorBgVioletName =  "colorBgViolet";
    public static boolean scoresFromGame = false;
    public static float soundLevel = 1;
    public static Platform platform;
    public static boolean gameRunning = true;
    public static boolean resumeSavedGame = false;

    // Version label
    public static String version = "version 1.5.3";

    public static boolean debugMode = false;

    static {
        referenceWidth = 800;
        soundVolume = 1;
        platform = Platform.android;
    }

}
