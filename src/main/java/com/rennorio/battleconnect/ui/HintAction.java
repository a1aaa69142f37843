/*
 * Places a stretched border over a tile by copying its bounds once; moving or resizing the tile
 * afterwards leaves the border where it was.
 */
package com.rennorio.battleconnect.ui;

import com.rennorio.battleconnect.core.Assets;

/**
 * Border drawn round a tile of the pair the hint points at. Hidden until showAt.
 */
public class HintAction extends RegionActor {

    public HintAction() {
        super(Assets.hintBorder);
        setVisible(false);
    }

    public void showAt(TileActor tile) {
        setBounds(tile.getX(), tile.getY(), tile.getWidth(), tile.getHeight());
        setVisible(true);
    }
}
