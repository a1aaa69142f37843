/*
 * Every call from the game to the platform goes through this interface, so each launcher supplies
 * its own implementation.
 */
package com.rennorio.battleconnect.controller;

import com.rennorio.battleconnect.model.OfflineMode;

/**
 * Services the platform launcher hands to the game: ads, sign-in, leaderboards and analytics.
 */
public interface GameController {

    /**
     * Tells the platform whether a menu or panel covers the screen.
     */
    void setOverlayActive(boolean active);

    void onLevelStart();

    void onLevelFinished();

    void showAds(boolean show);

    void setBannerVisible(boolean visible);

    void submitScore(OfflineMode mode, int score);

    boolean isVideoAdReady();

    /**
     * The callback runs once the next video shown has been watched.
     */
    void setVideoCallback(Callback callback);

    /**
     * Pairs with setVideoCallback, which has to be set before this call for the reward to run.
     */
    void showVideo();

    void setOfflineMode(OfflineMode mode);

    boolean isSignedIn();

    void signIn();

    void showLeaderboards();
}
