package com.rennorio.battleconnect.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.v.a.b_2;
import com.rennorio.battleconnect.core.Assets;

/**
 * Border drawn round a tile of the pair the hint points at. Hidden until showAt.
 */
public class HintAction extends b_2 {

    public HintAction() {
        setVisible(false);
    }

    public void showAt(TileActor tile) {
        setBounds(tile.getX(), tile.getY(), tile.getWidth(), tile.getHeight());
        setVisible(true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(Assets.hintBorder, getX(), getY(), getWidth(), getHeight());
    }
}
