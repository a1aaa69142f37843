/*
 * Draws a backdrop that ignores the actor's own bounds: every frame it reads the stage camera and
 * fills exactly its view, then on the game screen adds the chosen picture. The fill colour is
 * looked up from the skin once in the constructor, while variant can be re-read later through
 * chooseVariant.
 */
package com.rennorio.battleconnect.ui;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.model.Screen;

/**
 * Fills the whole view with the skin's blue (menu) or violet (game). In the game, background
 * picture {@code variant} is drawn over it, centred at its own size.
 */
public class BackgroundActor extends Actor {

    /**
     * Index into Assets.bg; saved with the game.
     */
    public int variant;
    private final Screen screen;
    private final Color fill;

    public BackgroundActor(Screen screen, Skin skin) {
        this.screen = screen;
        // Any screen other than MENU gets violet.
        this.fill = skin.getColor(screen == Screen.MENU ? GameConfig.colorBgBlueName : GameConfig.colorBgVioletName);
        chooseVariant();
    }

    /**
     * Takes the background picked in BlockSettingMenu.
     */
    public void chooseVariant() {
        // Read only when called, so a changed setting shows only after this runs again; the value
        // must be a valid index into Assets.bg, or draw throws.
        variant = GameConfig.backgroundType;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Camera camera = getStage().getCamera();
        float width = camera.viewportWidth;
        float height = camera.viewportHeight;
        batch.setColor(fill.r, fill.g, fill.b, fill.a * parentAlpha);
        // The camera position is the view's centre, so subtracting half the viewport gives its
        // lower-left corner, and the fill follows the camera wherever it moves.
        batch.draw(Assets.rectTint, camera.position.x - width / 2, camera.position.y - height / 2, width, height);
        if (screen == Screen.GAME) {
            TextureAtlas.AtlasRegion picture = Assets.bg.get(variant);
            // Reset to white so the picture is not tinted by the fill colour set above.
            batch.setColor(1, 1, 1, parentAlpha);
            batch.draw(picture, camera.position.x - picture.getRegionWidth() / 2f,
                    camera.position.y - picture.getRegionHeight() / 2f);
        }
    }
}
