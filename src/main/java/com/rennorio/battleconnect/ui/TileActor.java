/*
 * Renders one board or menu tile from static asset arrays chosen at draw time through GameConfig,
 * so changing the block set or theme changes every tile on its next frame. place and setIndex set
 * the value, place also the cell, state and visibility, and isActive tells whether the tile still
 * counts. restoreFrom copies position, state and screen from a SessionState, leaving index and
 * visibility as they are.
 */
package com.rennorio.battleconnect.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.model.Screen;
import com.rennorio.battleconnect.model.TileKind;
import com.rennorio.battleconnect.model.TileState;
import com.rennorio.battleconnect.state.SessionState;
import com.rennorio.battleconnect.ui.widget.TextureActor;

/**
 * One tile: a block of the chosen block set under the face of its value (1 to 36) from the chosen
 * theme. A menu tile draws the face only. It keeps no region of its own, so SessionState, which
 * extends it, stays plain data for libGDX Json.
 */
public class TileActor extends TextureActor {

    /**
     * Board column (1..16) and row (1..9).
     */
    public int gridX, gridY;
    /**
     * The tile's value; 0 means no tile.
     */
    public int index;
    /**
     * CLICKED draws the selected block region; place resets it to NORMAL.
     */
    public TileState state = TileState.NORMAL;
    public Screen screen;
    /**
     * Kept apart from HintAction; draw adds the border on top while this is set.
     */
    private boolean hintVisible;

    /**
     * No-argument form for Json; screen stays null, so draw shows the face only.
     */
    public TileActor() {
        super(null);
    }

    /**
     * Sized as a block; the four block sets share one size.
     */
    public TileActor(Screen screen) {
        super(null);
        this.screen = screen;
        // Assets must be loaded before this runs, since block0's first region sets the size.
        setSize(Assets.block0.get(0).getRegionWidth(), Assets.block0.get(0).getRegionHeight());
    }

    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * Puts the tile on a cell with a new value, unselected; value 0 hides it.
     */
    public void place(int x, int y, int value) {
        gridX = x;
        gridY = y;
        index = value;
        state = TileState.NORMAL;
        // Only value 0 hides the tile; any other value, valid face or not, shows it.
        setVisible(value != 0);
    }

    /**
     * True while the tile is on the board: shown and holding a value.
     */
    public boolean isActive() {
        // Both checks are needed: a visible tile can hold 0 after setIndex, and a hidden one can
        // keep its value.
        return isVisible() && index != 0;
    }

    /**
     * Draws the hint border over the tile while set.
     */
    public void setHintVisible(boolean visible) {
        hintVisible = visible;
    }

    public void logState() {
        Gdx.app.log("TileActor", "(" + gridX + ", " + gridY + ") value " + index + ", " + state);
    }

    /**
     * Takes back the fields SessionState.copyFrom saved.
     */
    public void restoreFrom(SessionState saved) {
        gridX = saved.gridX;
        gridY = saved.gridY;
        state = saved.state;
        screen = saved.screen;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // An empty cell draws nothing, even while visible.
        if (index == 0) {
            return;
        }
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        if (screen == Screen.GAME) {
            Array<TextureAtlas.AtlasRegion> blocks = blockSet();
            // A set with a single region draws the same block in both states.
            TextureAtlas.AtlasRegion block = state == TileState.CLICKED && blocks.size > 1 ? blocks.get(1) : blocks.get(0);
            batch.draw(block, getX(), getY(), getWidth(), getHeight());
        }
        // The face keeps its own size, centred on the tile.
        Array<TextureAtlas.AtlasRegion> faces = GameConfig.theme == TileKind.ANIMAL ? Assets.animal : Assets.fruit;
        // Values 1 to 36 pick faces 0 to 35; value 0 never gets here, and a value past the array's
        // size throws.
        TextureAtlas.AtlasRegion face = faces.get(index - 1);
        batch.draw(face, getX() + (getWidth() - face.getRegionWidth()) / 2,
                getY() + (getHeight() - face.getRegionHeight()) / 2);
        // Drawn last so the border sits over both block and face.
        if (hintVisible) {
            batch.draw(Assets.hintBorder, getX(), getY(), getWidth(), getHeight());
        }
    }

    private Array<TextureAtlas.AtlasRegion> blockSet() {
        // Block type 0 and any value outside 1 to 3 fall back to block0.
        switch (GameConfig.blockType) {
            case 1:
                return Assets.block1;
            case 2:
                return Assets.block2;
            case 3:
                return Assets.block3;
            default:
                return Assets.block0;
        }
    }
}
