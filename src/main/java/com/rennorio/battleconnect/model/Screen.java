/*
 * Two constants that TileActor and BackgroundActor branch on to draw game extras.
 */
package com.rennorio.battleconnect.model;

/** The screen an actor or menu belongs to. */
public enum Screen {
    MENU, GAME
}
