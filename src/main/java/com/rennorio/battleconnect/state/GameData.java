/*
 * Static holder shared by the loader and the game screen: every field is global, so only one saved
 * game is held at a time. clear resets just the object fields, while level, score, timeLeft and
 * the other primitive fields keep their last values until the next load overwrites them.
 */
package com.rennorio.battleconnect.state;

import com.rennorio.battleconnect.core.CountdownTimer;
import com.rennorio.battleconnect.model.GameEvent;
import com.rennorio.battleconnect.model.GameMode;

/**
 * The saved game as ScorePrefs.loadSavedGame reads it, held until GameScreen restores it.
 */
public class GameData {
    public static GameEvent gameState;
    public static int backgroundIndex;
    public static int[][] board;
    public static int clickedRow;
    public static int clickedColumn;
    public static boolean hasSelection;
    public static boolean timerStopped;
    public static boolean showAd;
    public static boolean hintRewarded;
    public static int level;
    public static int moves;
    public static int score;
    public static int levelScore;
    public static int remainingBlocks;
    public static SessionState currentBlock;
    public static float timeLeft;
    public static CountdownTimer timer;
    public static GameMode gameMode;
    public static String checksum;

    /**
     * Drops the references to the restored board, block and timer.
     */
    public static void clear() {
        gameState = null;
        board = null;
        currentBlock = null;
        timer = null;
        gameMode = null;
        checksum = null;
    }
}
