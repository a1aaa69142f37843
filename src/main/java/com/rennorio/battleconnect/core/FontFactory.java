/*
 * Builds a BitmapFont from a TrueType file under fonts/ at a given pixel size, generating glyphs
 * only for the listed characters, in white with linear filtering.
 */
package com.rennorio.battleconnect.core;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class FontFactory {
    public static BitmapFont createFont(String name, int size,
                                             String characters) {
        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(
                Gdx.files.internal("fonts/" + name));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = size;
        // Linear filtering for both scaling directions keeps the glyphs smooth when they are drawn
        // larger or smaller than their generated size.
        parameter.magFilter = (parameter.minFilter = Texture.TextureFilter.Linear);
        parameter.characters = characters;
        parameter.color = Color.WHITE;
        BitmapFont font = generator.generateFont(parameter);
        // The generator is freed right after use. The returned font keeps its own texture, and the
        // caller disposes it.
        generator.dispose();
        return font;
    }
}
