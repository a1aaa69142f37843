package com.badlogic.gdx;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (InputMultiplexer).
public class k extends InputMultiplexer {

    public k(InputProcessor... processors) {
        super(processors);
    }
}
