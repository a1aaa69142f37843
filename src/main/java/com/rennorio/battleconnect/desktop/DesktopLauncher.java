/*
 * Desktop entry point: configures an LWJGL3 window and starts GameApp with DesktopServices as its
 * platform services.
 */
package com.rennorio.battleconnect.desktop;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.rennorio.battleconnect.GameApp;

/**
 * Desktop start: runs the game in a 1280x720 window with the desktop stand-in for the platform
 * services. Preferences go to ~/.battleconnect/.
 */
public class DesktopLauncher {
    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Battle Connect");
        config.setWindowedMode(1280, 720);
        // The External file type resolves the folder against the user's home directory, so
        // settings survive between runs.
        config.setPreferencesConfig(".battleconnect/", Files.FileType.External);
        new Lwjgl3Application(new GameApp(new DesktopServices()), config);
    }
}
