/*
 * TileActor draws a CLICKED tile with its block set's second region.
 */
package com.rennorio.battleconnect.model;

/** Whether a tile is selected. */
public enum TileState {
    NORMAL, CLICKED
}
