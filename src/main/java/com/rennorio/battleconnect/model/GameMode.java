/*
 * Three constants; renaming one changes the bundle key built from it.
 */
package com.rennorio.battleconnect.model;

/** Game mode picked in ModeSelectScreen; PauseDialog builds the bundle key mode.<name in lower case> from it. */
public enum GameMode {
    CLASSIC, ADVANCE, RELAX
}
