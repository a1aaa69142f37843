/*
 * isSignedIn reads back only signedIn, which is false until signIn. The other fields are written
 * and never read. Apart from showVideo running its callback, each call only logs.
 */
package com.rennorio.battleconnect.desktop;

import com.badlogic.gdx.Gdx;
import com.rennorio.battleconnect.controller.Callback;
import com.rennorio.battleconnect.controller.GameController;
import com.rennorio.battleconnect.model.OfflineMode;

// Plain stand-in for the platform services the Android launcher would hand to the game (ads,
// sign-in, leaderboards, analytics). It has none of them: it logs each request and keeps the
// state it is told. A rewarded video is always ready and ends at once.
public class DesktopServices implements GameController {

    private static final String TAG = "DesktopServices";

    private boolean overlayActive;
    private boolean adsShown;
    private boolean bannerVisible;
    private boolean signedIn;
    private OfflineMode offlineMode;
    private Callback videoCallback;

    @Override
    public void setOverlayActive(boolean active) {
        overlayActive = active;
        Gdx.app.log(TAG, "overlay active: " + active);
    }

    @Override
    public void onLevelStart() {
        Gdx.app.log(TAG, "level start");
    }

    @Override
    public void onLevelFinished() {
        Gdx.app.log(TAG, "level finished");
    }

    @Override
    public void showAds(boolean show) {
        adsShown = show;
        Gdx.app.log(TAG, "ads shown: " + show);
    }

    @Override
    public void setBannerVisible(boolean visible) {
        bannerVisible = visible;
        Gdx.app.log(TAG, "banner visible: " + visible);
    }

    @Override
    public void submitScore(OfflineMode mode, int score) {
        Gdx.app.log(TAG, "submit score " + score + " to " + mode);
    }

    @Override
    public boolean isVideoAdReady() {
        return true;
    }

    @Override
    public void setVideoCallback(Callback callback) {
        videoCallback = callback;
    }

    @Override
    public void showVideo() {
        Gdx.app.log(TAG, "video shown");
        if (videoCallback != null) {
            videoCallback.execute();
        }
    }

    @Override
    public void setOfflineMode(OfflineMode mode) {
        offlineMode = mode;
        Gdx.app.log(TAG, "offline mode: " + mode);
    }

    @Override
    public boolean isSignedIn() {
        return signedIn;
    }

    @Override
    public void signIn() {
        signedIn = true;
        Gdx.app.log(TAG, "signed in");
    }

    @Override
    public void showLeaderboards() {
        Gdx.app.log(TAG, "leaderboards shown");
    }
}
