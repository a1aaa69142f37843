/*
 * Checks each menu job from a fresh start: theme choice, in-game settings, new game, quit and
 * resume, local and global scores, more games and the back key. Buttons are found by searching the
 * stage tree for an ImageButton whose picture is a given atlas region, and press renders one frame
 * before tapping so table layout has placed the actor. fresh starts with empty preferences and
 * answers the first-start theme dialog, and playClassic goes from the menu to a classic level 1
 * ready for play. Tests that swap Gdx.net, Gdx.app or the default locale put the original back in
 * a finally block.
 */
package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.desktop.DesktopServices;
import com.rennorio.battleconnect.menu.BlockSettingMenu;
import com.rennorio.battleconnect.menu.FourOptionMenu;
import com.rennorio.battleconnect.menu.LevelIntroScreen;
import com.rennorio.battleconnect.menu.MainMenuScreen;
import com.rennorio.battleconnect.menu.NewGameDialogScreen;
import com.rennorio.battleconnect.menu.PauseDialog;
import com.rennorio.battleconnect.menu.QuitDialog;
import com.rennorio.battleconnect.menu.ThemeMenuScreen;
import com.rennorio.battleconnect.model.TileState;
import com.rennorio.battleconnect.ui.BackgroundActor;
import com.rennorio.battleconnect.ui.Point;
import com.rennorio.battleconnect.ui.TileActor;
import com.rennorio.battleconnect.ui.widget.ClickSoundButton;
import com.rennorio.battleconnect.ui.widget.ToggleTextureActor;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.ArgumentMatchers.*;
import static org.mockito.Mockito.*;

/** One test per menu job, each driving the game from GameApp as the desktop start joins it. */
class MenuJobsTest extends PlayHarness {

    /** The actors of the type under the root, depth first. */
    static <T extends Actor> List<T> all(Group root, Class<T> type) {
        // Depth first with a parent before its children, so a list index picks the same actor each
        // time the tree has the same shape.
        List<T> found = new ArrayList<>();
        for (Actor a : root.getChildren()) {
            if (type.isInstance(a)) found.add(type.cast(a));
            if (a instanceof Group) found.addAll(all((Group) a, type));
        }
        return found;
    }

    /**
     * The n-th label in that depth-first order.
     */
    static String text(Group root, int n) {
        return all(root, Label.class).get(n).getText().toString();
    }

    /** The button under the root whose picture is the first of the regions. */
    static ImageButton button(Group root, Array<TextureAtlas.AtlasRegion> regions) {
        for (ImageButton b : all(root, ImageButton.class)) {
            // Regions are compared by identity with the first region of the array, so the button
            // must use that exact atlas region as its up picture.
            if (((TextureRegionDrawable) b.getStyle().imageUp).getRegion() == regions.get(0)) return b;
        }
        throw new AssertionError("no such button");
    }

    static Group ui() {
        // The menu screens keep their panels and buttons on uiStage, so searches start there.
        return screen().uiStage.getRoot();
    }

    /** Lays out what the last frame showed, then touches the actor. */
    static void press(Actor actor) {
        // Without this frame a table added or changed since the last one would not be laid out
        // yet, and the tap would miss.
        game.render();
        tap(actor);
    }

    /** A first start with the theme dialog answered. */
    static void fresh(DesktopServices services) {
        startFresh(services);
        // A first start opens the theme dialog; OK closes it with the default choice.
        press(button(ui(), Assets.btnOk));
    }

    /** From the menu: play, classic, then the level-1 intro's button. */
    static GameScreen playClassic() {
        press(button(ui(), Assets.btnPlay));
        press(button(ui(), Assets.btnClassic));
        // The mode choice goes through loading, so frames waits for the game screen.
        GameScreen game = frames(GameScreen.class);
        press(((LevelIntroScreen) field(game, "levelIntroPanel")).startButton);
        return game;
    }

    @Test
    void themeOpensOnFirstStartAndOkSetsTheTiles() {
        startFresh(new DesktopServices());
        ThemeMenuScreen theme = field(screen(), "themePanel");
        assertTrue(shown(theme));
        // The label after each option shows selected for the current choice; the second label
        // starts selected.
        assertEquals("selected", text(theme, 1));
        press(all(theme, ClickSoundButton.class).get(1));
        // Picking the second option moves selected from the label of the first option to that of
        // the second.
        assertEquals("", text(theme, 1));
        assertEquals("selected", text(theme, 2));
        press(button(theme, Assets.btnOk));
        assertFalse(shown(theme));
        // OK stores the choice, saved as FRUIT here.
        assertEquals("FRUIT", ScorePrefs.prefs.getString("theme"));

        GameScreen game = playClassic();
        TileActor tile = tile(game, 1, 1);
        Batch batch = mock(Batch.class);
        tile.draw(batch, 1);
        // Tile values count from 1, so value n draws region n - 1 of the theme's set, using the
        // draw overload with a position only.
        verify(batch).draw(eq(Assets.fruit.get(tile.index - 1)), anyFloat(), anyFloat());

        press(field(game, "menuButton"));
        press(((MainMenuScreen) field(game, "gameMenu")).themeButton);
        ThemeMenuScreen inGame = field(game, "themeMenu");
        assertTrue(shown(inGame));
        // The first option in the in-game theme menu stores ANIMAL, and the same tile then draws
        // from that set.
        press(all(inGame, ClickSoundButton.class).get(0));
        press(button(inGame, Assets.btnOk));
        assertEquals("ANIMAL", ScorePrefs.prefs.getString("theme"));
        tile.draw(batch, 1);
        verify(batch).draw(eq(Assets.animal.get(tile.index - 1)), anyFloat(), anyFloat());
    }

    @Test
    void inGameMenuSetsSoundBlocksAndBackgroundThenCloses() {
        fresh(new DesktopServices());
        GameScreen game = playClassic();
        MainMenuScreen menu = field(game, "gameMenu");
        press(field(game, "menuButton"));
        assertTrue(shown(menu) && game.isPaused());

        // The toggle's label reads sound off while sound is on; pressing it stores false and the
        // label reads sound on.
        assertEquals("sound off", text(menu, 1));
        press(all(menu, ToggleTextureActor.class).get(0));
        assertFalse(ScorePrefs.prefs.getBoolean("sound", true));
        assertEquals("sound on", text(menu, 1));

        press(menu.blockButton);
        FourOptionMenu blocks = field(game, "blockMenu");
        // The third block option makes tiles draw from block2 with the overload that also gives a
        // size.
        press(all(blocks, ClickSoundButton.class).get(2));
        press(button(blocks, Assets.btnOk));
        assertFalse(shown(blocks));
        Batch batch = mock(Batch.class);
        tile(game, 1, 1).draw(batch, 1);
        verify(batch).draw(eq(Assets.block2.get(0)), anyFloat(), anyFloat(), anyFloat(), anyFloat());

        press(menu.backgroundButton);
        BlockSettingMenu backgrounds = field(game, "backgroundMenu");
        // The fifth background option makes the background draw bg region 4.
        press(all(backgrounds, ClickSoundButton.class).get(4));
        press(button(backgrounds, Assets.btnOk));
        ((BackgroundActor) field(game, "background")).draw(batch, 1);
        verify(batch).draw(eq(Assets.bg.get(4)), anyFloat(), anyFloat());

        press(menu.closeButton);
        // Closing the menu also ends the pause it began.
        assertFalse(shown(menu) || game.isPaused());
    }

    @Test
    void newGameConfirmStartsOverAndCancelCloses() {
        fresh(new DesktopServices());
        GameScreen game = playClassic();
        MainMenuScreen menu = field(game, "gameMenu");
        NewGameDialogScreen dialog = field(game, "newGameDialog");
        press(field(game, "menuButton"));
        press(menu.newGameButton);
        assertTrue(shown(dialog));
        // Cancel closes the dialog and keeps the game.
        press(button(dialog, Assets.btnCancel));
        assertFalse(shown(dialog));

        press(menu.newGameButton);
        press(dialog.confirmButton);
        // Confirm resets to level 0, score 0 and ten moves, hides every tile and shows the intro
        // again; the intro's button then moves to level 1.
        assertEquals(0, (int) field(game, "level"));
        assertEquals(0, (int) field(game, "score"));
        assertEquals(10, (int) field(game, "moves"));
        assertTrue(((List<TileActor>) field(game, "blocks")).stream().noneMatch(Actor::isVisible));
        assertTrue(shown(field(game, "levelIntroPanel")));
    }

    @Test
    void quitSavesAndPlayOffersRestartOrResume() {
        fresh(new DesktopServices());
        GameScreen game = playClassic();
        List<Point> path = call(game, "findAvailableMove");
        Point a = path.get(0), b = path.get(path.size() - 1);
        press(tile(game, a.column, a.row));
        press(tile(game, b.column, b.row));
        // One second covers the removal delay, so the pair has scored ten points before the state
        // is saved.
        run(1);
        // The first active tile in depth-first order is selected, so the saved state must bring
        // its clicked state back.
        TileActor picked = all(game.stage.getRoot(), TileActor.class).stream().filter(TileActor::isActive).findFirst().get();
        press(picked);
        int[][] board = field(game, "board");
        float time = field(game, "timeLeft");
        // pause writes the game to the preferences, with the current state stored as NORMAL.
        game.pause();
        assertEquals("NORMAL", ScorePrefs.prefs.getString("current_state"));

        // The dialog's mode key is lowercased under a locale whose I has no dot.
        Locale locale = Locale.getDefault();
        // Restored in the finally block so no later test runs under the Turkish locale.
        Locale.setDefault(new Locale("tr", "TR"));
        MenuScreen menu;
        PauseDialog dialog;
        try {
            key(4);
            // Confirming quit goes back to the menu, which holds the resume dialog in its popup
            // field.
            press(((QuitDialog) field(game, "quitDialog")).confirmButton);
            menu = frames(MenuScreen.class);
            dialog = field(menu, "popup");
        } finally {
            Locale.setDefault(locale);
        }
        press(button(ui(), Assets.btnPlay));
        assertTrue(shown(dialog));
        // The dialog's fourth, seventh and tenth labels give the mode, the level and 10, which is
        // both the score and the moves left.
        assertEquals(List.of("classic", "1", "10"), List.of(text(dialog, 3), text(dialog, 6), text(dialog, 9)));
        // Restart hides the dialog and opens the mode choice instead.
        press(dialog.restartButton);
        assertFalse(shown(dialog));
        assertTrue(shown(field(menu, "modeSelectPanel")));
        press(button(ui(), Assets.btnClose));
        press(button(ui(), Assets.btnPlay));
        // Continue loads the saved game rather than dealing a new one.
        press(button(dialog, Assets.btnContinue));

        GameScreen again = frames(GameScreen.class);
        assertArrayEquals(board, (int[][]) field(again, "board"));
        // The resumed game keeps the board, time left to the exact float, score, moves and the
        // tile that was selected.
        assertEquals(time, (float) field(again, "timeLeft"));
        assertEquals(10, (int) field(again, "score"));
        assertEquals(10, (int) field(again, "moves"));
        assertEquals(TileState.CLICKED, tile(again, picked.gridX, picked.gridY).state);
    }

    @Test
    void scoresShowBothTopTensAndGoBack() {
        DesktopServices services = spy(new DesktopServices());
        fresh(services);
        // Classic scores in slots 4 and 9 and one score without a name in the other table's slot
        // 2.
        ScorePrefs.prefs.putInteger("highscore_cs4", 300);
        ScorePrefs.prefs.putString("highscore_cn4", "ann");
        ScorePrefs.prefs.putInteger("highscore_cs9", 700);
        ScorePrefs.prefs.putString("highscore_cn9", "bob");
        ScorePrefs.prefs.putInteger("highscore_as2", 50);
        ScorePrefs.prefs.flush();
        press(button(ui(), Assets.btnTop));
        assertTrue(shown(field(screen(), "highScoresPanel")));
        press(button(ui(), Assets.btnLocal));
        ScoresScreen scores = frames(ScoresScreen.class);
        List<Table> boards = all(scores.stage.getRoot(), Table.class);
        // The classic table lists the highest first, bob 700 then ann 300, and an unused slot
        // shows a dash and 0.
        assertEquals(List.of("bob", "700", "ann", "300", "-", "0"), all(boards.get(0), Label.class).subList(0, 6)
                .stream().map(l -> l.getText().toString()).toList());
        // A score with no stored name shows a dash.
        assertEquals(List.of("-", "50", "-", "0"), all(boards.get(1), Label.class).subList(0, 4)
                .stream().map(l -> l.getText().toString()).toList());
        press(button(scores.stage.getRoot(), Assets.btnBack));
        frames(MenuScreen.class);

        press(button(ui(), Assets.btnTop));
        press(button(ui(), Assets.btnLocal));
        frames(ScoresScreen.class);
        // The key press on the scores screen also goes back to the menu.
        key(4);
        frames(MenuScreen.class);

        // Stored as 7000, this score makes the scores screen show its alert and remove the key.
        ScorePrefs.prefs.putInteger("highscore_cs9", 7000);
        ScorePrefs.prefs.flush();
        press(button(ui(), Assets.btnTop));
        press(button(ui(), Assets.btnLocal));
        scores = frames(ScoresScreen.class);
        assertTrue(shown(field(scores, "alertDialog")));
        assertFalse(ScorePrefs.prefs.contains("highscore_cs9"));
        press(field(scores, "alertDialog"));
        frames(MenuScreen.class);

        press(button(ui(), Assets.btnTop));
        press(button(ui(), Assets.btnGlobal));
        // The first global press signs in without opening the leaderboards; the second opens them.
        verify(services).signIn();
        verify(services, never()).showLeaderboards();
        press(button(ui(), Assets.btnGlobal));
        verify(services).showLeaderboards();
    }

    @Test
    void moreGamesAsksTheHostForTheStoreAndFallsBackOnFailure() {
        fresh(new DesktopServices());
        Net net = Gdx.net;
        // A mock keeps the test from opening anything and records the URIs asked for.
        Gdx.net = mock(Net.class);
        try {
            press(button(ui(), Assets.btnMore));
            verify(Gdx.net).openURI("market://search?q=pub:Northwind+Apps");
            // Exactly one URI is asked for when the store opens normally.
            verify(Gdx.net).openURI(anyString());
            // When the store URI throws, the second press falls back to a web page for the same
            // publisher.
            when(Gdx.net.openURI(startsWith("market:"))).thenThrow(new RuntimeException());
            press(button(ui(), Assets.btnMore));
            verify(Gdx.net).openURI("https://play.google.com/store/apps/developer?id=Northwind+Apps");
        } finally {
            Gdx.net = net;
        }
    }

    @Test
    void backKeyClosesTheOpenPanelThenQuits() {
        fresh(new DesktopServices());
        press(button(ui(), Assets.btnTop));
        Actor panel = field(screen(), "highScoresPanel");
        Application app = Gdx.app;
        // The spy stubs exit so the JVM keeps running while the call is still recorded.
        Gdx.app = spy(app);
        doNothing().when(Gdx.app).exit();
        try {
            // The first key press closes the open panel without quitting.
            key(4);
            assertFalse(shown(panel));
            verify(Gdx.app, never()).exit();
            // With no panel open, the same key quits the application.
            key(4);
            verify(Gdx.app).exit();
        } finally {
            Gdx.app = app;
        }
    }
}
