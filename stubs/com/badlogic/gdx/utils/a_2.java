package com.badlogic.gdx.utils;

// Stands in for the obfuscated libGDX build the game was compiled against; hands on to libGDX 1.11.0 (Array).
public class a_2<T> extends Array<T> {
}
