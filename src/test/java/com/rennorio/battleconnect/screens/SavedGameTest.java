/*
 * Quits a classic game so that it is saved, then raises game_score to 5000 while leaving the
 * checksum as it was. On restart, Continue must show the fake-data alert and set RESUME_FAILED. A
 * pause must then leave the checksum alone and store GAME_OVER, and the alert must lead back to a
 * menu with no popup.
 */
package com.rennorio.battleconnect.screens;

import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.desktop.DesktopServices;
import com.rennorio.battleconnect.menu.MessageMenu;
import com.rennorio.battleconnect.menu.QuitDialog;
import com.rennorio.battleconnect.model.GameEvent;
import org.junit.jupiter.api.Test;

import static com.rennorio.battleconnect.screens.MenuJobsTest.*;
import static org.junit.jupiter.api.Assertions.*;

/** The checksum that guards a saved game against edited values. */
class SavedGameTest extends GameHarness {

    @Test
    void aSaveWithAnEditedValueIsRefusedAndLeftAlone() {
        fresh(new DesktopServices());
        GameScreen game = playClassic();
        key(30);
        press(((QuitDialog) field(game, "quitDialog")).confirmButton);
        frames(MenuScreen.class);
        // The checksum is kept so that the check after pause can show it was not rewritten.
        String checksum = ScorePrefs.prefs.getString("saved_game_checksum");
        ScorePrefs.prefs.putInteger("game_score", 5000);
        ScorePrefs.prefs.flush();

        start();
        press(button(ui(), Assets.btnPlay));
        // The popup at child 9 already shows the edited value, so the checksum is first checked on
        // Continue.
        assertEquals("5000", text(field(screen(), "popup"), 9));
        press(button(ui(), Assets.btnContinue));
        game = frames(GameScreen.class);
        MessageMenu alert = field(game, "alertDialog");
        assertTrue(shown(alert));
        assertEquals(Assets.bundle.get("alert.fake.data"), text(alert, 0));
        assertEquals(GameEvent.RESUME_FAILED, field(game, "gameState"));

        game.pause();
        assertEquals(checksum, ScorePrefs.prefs.getString("saved_game_checksum"));
        assertEquals("GAME_OVER", ScorePrefs.prefs.getString("current_state"));
        press(alert);
        frames(MenuScreen.class);
        assertNull(field(screen(), "popup"));
    }
}
