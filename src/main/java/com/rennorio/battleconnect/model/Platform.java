/*
 * Plain enum whose constant names double as path text, so they must stay lower case.
 */
package com.rennorio.battleconnect.model;

/** Platform the packs and DimensionScaler are chosen for (lower case, as packPath builds paths from it). */
public enum Platform {
    android, ios
}
