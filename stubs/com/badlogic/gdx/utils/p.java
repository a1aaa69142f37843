package com.badlogic.gdx.utils;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Json).
public class p extends Json {

    public String a(Object object) {
        return toJson(object);
    }

    public String a(Object object, Class<?> knownType) {
        return toJson(object, knownType);
    }
}
