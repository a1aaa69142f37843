/*
 * Plain enum with no fields; only the constant names carry meaning.
 */
package com.rennorio.battleconnect.model;

/** States of GameScreen's game loop, also stored with a saved game. */
public enum GameEvent {
    NEXT_LEVEL, NORMAL, MATCHED, FIX_BOARD, LEVEL_FINISHED, GAME_OVER, RESUME_FAILED
}
