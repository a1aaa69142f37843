/*
 * Only two tables; GameMode's RELAX has no constant here.
 */
package com.rennorio.battleconnect.model;

/** Score table a finished game is submitted to. */
public enum OfflineMode {
    OFFLINE_CLASSIC, OFFLINE_ADVANCE
}
