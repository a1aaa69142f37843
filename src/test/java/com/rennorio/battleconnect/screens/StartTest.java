/*
 * Checks that startFresh reaches MenuScreen with themePanel shown, the dialog that startWithTheme
 * avoids by storing a theme beforehand.
 */
package com.rennorio.battleconnect.screens;

import com.rennorio.battleconnect.desktop.DesktopServices;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class StartTest extends GameHarness {

    @Test
    void firstStartReachesTheMenuWithTheThemeDialogOpen() {
        startFresh(new DesktopServices());
        MenuScreen menu = frames(MenuScreen.class);
        assertTrue(shown(field(menu, "themePanel")));
    }
}
