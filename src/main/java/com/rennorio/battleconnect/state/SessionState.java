package com.rennorio.battleconnect.state;

import com.rennorio.battleconnect.ui.TileActor;

public class SessionState extends TileActor {

    /**
     * Only these four fields are copied; any other state in the source is left as it was.
     */
    public void copyFrom(TileActor btn) {
        gridX = btn.gridX;
        gridY = btn.gridY;
        state = btn.state;
        screen = btn.screen;
    }

}
