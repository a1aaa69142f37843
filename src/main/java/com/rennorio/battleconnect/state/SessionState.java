/*
 * A TileActor that copyFrom fills with another tile's grid position, state and screen fields.
 */
package com.rennorio.battleconnect.state;

import com.rennorio.battleconnect.ui.TileActor;

public class SessionState extends TileActor {

    public void copyFrom(TileActor tile) {
        gridX = tile.gridX;
        gridY = tile.gridY;
        state = tile.state;
        screen = tile.screen;
    }

}
