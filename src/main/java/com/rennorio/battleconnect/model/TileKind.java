/*
 * TileActor draws FRUIT faces for both FRUIT and UNKNOWN.
 */
package com.rennorio.battleconnect.model;

/** Tile face theme; UNKNOWN until the player has picked one. */
public enum TileKind {
    ANIMAL, FRUIT, UNKNOWN
}
