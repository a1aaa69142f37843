/*
 * Single-method interface, so a lambda can be passed to setVideoCallback.
 */
package com.rennorio.battleconnect.controller;

/**
 * Run by the platform when a rewarded video has been watched to the end.
 */
public interface Callback {
    void execute();
}
