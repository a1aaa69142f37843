/*
 * Plays through the game screen from the main menu and checks the board, matching, timer, scoring,
 * hints and pause panels against the screen's private fields. deal starts a mode and passes the
 * level-1 intro, and matchOnce clears the first pair that findAvailableMove reports. The tests
 * then tap tiles and buttons through the harness, render frames to pass delays, and compare
 * labels, the board array and the service calls with what each rule should produce. Some tests
 * write fields directly, such as level, moves or timeLeft, to reach a state quickly, and the
 * static delta is restored in a finally block when changed.
 */
package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.desktop.DesktopServices;
import com.rennorio.battleconnect.menu.GameOverScreen;
import com.rennorio.battleconnect.menu.LevelFinishedScreen;
import com.rennorio.battleconnect.menu.LevelIntroScreen;
import com.rennorio.battleconnect.menu.LevelSelectScreen;
import com.rennorio.battleconnect.menu.MainMenuScreen;
import com.rennorio.battleconnect.menu.MessageMenu;
import com.rennorio.battleconnect.menu.PauseScreen;
import com.rennorio.battleconnect.menu.QuitDialog;
import com.rennorio.battleconnect.menu.RewardDialog;
import com.rennorio.battleconnect.model.GameEvent;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.model.OfflineMode;
import com.rennorio.battleconnect.model.TileState;
import com.rennorio.battleconnect.ui.Point;
import com.rennorio.battleconnect.ui.TileActor;
import com.rennorio.battleconnect.ui.widget.SoundButton;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doReturn;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

/** The play jobs, each driven from the main menu as a player would. */
class GamePlayTest extends PlayHarness {

    /** Main menu Play, a mode, then the level-1 intro's button. */
    static GameScreen deal(DesktopServices services, int mode) {
        // The mode number picks the entry in the mode menu; the tests use 0 for classic and 1 and
        // 2 for the other two modes.
        GameScreen screen = playFromMenu(services, mode);
        LevelIntroScreen intro = field(screen, "levelIntroPanel");
        assertTrue(shown(intro));
        tap(intro.startButton);
        // The intro hides once its button is tapped, and only then do taps reach the board.
        assertFalse(intro.isVisible());
        return screen;
    }

    static String text(Object owner, String label) {
        return ((Label) field(owner, label)).getText().toString();
    }

    static int[][] copy(int[][] board) {
        // The board is 18 columns wide; columns and rows 1 to 16 and 1 to 9 hold tiles, and the
        // rest are the empty border that paths may run through.
        int[][] c = new int[18][];
        for (int x = 0; x < 18; x++) c[x] = board[x].clone();
        return c;
    }

    /** Taps the two ends of the first joined pair and waits out the removal delay. */
    static ArrayList<Point> matchOnce(GameScreen screen) {
        // The path lists grid points from the first tile to the second, so its first and last
        // points are the pair to tap.
        ArrayList<Point> path = call(screen, "findAvailableMove");
        tap(tile(screen, path.get(0).column, path.get(0).row));
        tap(tile(screen, path.get(path.size() - 1).column, path.get(path.size() - 1).row));
        // About twelve frames at the default delta plus one more, which covers the delay before a
        // matched pair is removed.
        run(0.2f);
        return path;
    }

    @Test
    void playWithNoSavedGameDealsFourOfEachValueWithAMove() {
        GameScreen screen = deal(new DesktopServices(), 0);
        assertEquals(GameMode.CLASSIC, GameConfig.gameMode);
        int[][] board = field(screen, "board");
        // Index 0 counts empty cells and 1 to 36 the tile values: 16 x 9 = 144 cells hold 36
        // values four times each.
        int[] counts = new int[37];
        for (int x = 1; x <= 16; x++) {
            for (int y = 1; y <= 9; y++) {
                counts[board[x][y]]++;
                // Each tile actor must show the value the board array holds at its cell.
                assertEquals(board[x][y], tile(screen, x, y).index);
                assertTrue(tile(screen, x, y).isActive());
            }
        }
        assertEquals(0, counts[0]);
        for (int v = 1; v <= 36; v++) assertEquals(4, counts[v]);
        assertEquals(1, (int) field(screen, "level"));
        // A new game starts with ten moves.
        assertEquals("10", text(screen, "movesLabel"));
        assertNotNull(call(screen, "findAvailableMove"));
    }

    @Test
    void aJoinedEqualPairGoesAfterTheDelayForTenPointsAndOtherPairsFail() {
        GameScreen screen = deal(new DesktopServices(), 1);
        // Set after the deal so only failed picks from here on are counted.
        Assets.failedSound = mock(Sound.class);
        int[][] board = field(screen, "board");
        ArrayList<Point> path = call(screen, "findAvailableMove");
        Point p = path.get(0), q = path.get(path.size() - 1);
        TileActor a = tile(screen, p.column, p.row), b = tile(screen, q.column, q.row);
        int[][] expected = copy(board);
        // Only the two ends of the path are cleared; level 1 moves no other tile.
        expected[p.column][p.row] = expected[q.column][q.row] = 0;
        tap(a);
        tap(b);
        List<Actor> indicators = field(screen, "matchIndicators");
        // A path of n points has n - 1 segments, each drawn by its own indicator, so that many are
        // visible.
        assertEquals(path.size() - 1, indicators.stream().filter(Actor::isVisible).count());
        // The first indicator starts at the first tile and the segment at index size - 2 ends at
        // the second.
        assertTrue(bounds(indicators.get(0)).overlaps(bounds(a)));
        assertTrue(bounds(indicators.get(path.size() - 2)).overlaps(bounds(b)));
        // During the removal delay the matched tiles stay visible.
        assertTrue(a.isVisible() && b.isVisible());
        // Picks another tile in row 5 to show that taps are dropped while a removal is pending.
        TileActor other = tile(screen, p.column == 8 ? 9 : 8, 5);
        tap(other);
        assertFalse((Boolean) field(screen, "hasSelection"), "a tap during the delay is ignored");
        run(0.2f);
        assertFalse(a.isVisible() || b.isVisible() || indicators.stream().anyMatch(Actor::isVisible));
        assertArrayEquals(expected, board, "level 1 does not shift");
        // One matched pair scores ten points.
        assertEquals("10", text(screen, "scoreLabel"));

        List<TileActor> blocks = field(screen, "blocks");
        TileActor first = null, blocked = null, unequal = null;
        for (TileActor s : blocks) {
            for (TileActor t : blocks) {
                // Finds two active tiles of the same value with no allowed path between them, so
                // picking them must fail even though they are equal.
                if (blocked == null && s != t && s.isActive() && t.isActive() && s.index == t.index
                        && call(screen, "findPath", s.gridX, s.gridY, t.gridX, t.gridY, true) == null) {
                    first = s;
                    blocked = t;
                }
            }
        }
        for (TileActor t : blocks) {
            // Keeps the last active tile whose value differs from the first, as a pair that fails
            // on value alone.
            if (t.isActive() && t.index != first.index) unequal = t;
        }
        // Both failure kinds are tried in turn: unequal values, then equal values with no path.
        for (TileActor second : new TileActor[]{unequal, blocked}) {
            tap(first);
            // The first tap only selects and marks the tile as clicked.
            assertEquals(TileState.CLICKED, first.state);
            tap(second);
            // A failed second pick clears the selection and sets the first tile back to normal,
            // with both tiles left in place.
            assertEquals(TileState.NORMAL, first.state);
            assertFalse((Boolean) field(screen, "hasSelection"));
            assertTrue(first.isVisible() && second.isVisible());
        }
        // Exactly one failed sound per failed pair, two in all.
        verify(Assets.failedSound, times(2)).play(anyFloat());
        assertEquals("10", text(screen, "scoreLabel"));

        // Once paused, a tile tap must not start a selection.
        tap(field(screen, "pauseButton"));
        tap(first);
        assertFalse((Boolean) field(screen, "hasSelection"), "a tap while paused is ignored");
    }

    static Rectangle bounds(Actor actor) {
        return new Rectangle(actor.getX(), actor.getY(), actor.getWidth(), actor.getHeight());
    }

    @Test
    void fromLevelTwoAMatchShiftsTheTilesTheLevelsWay() {
        GameScreen screen = playFromMenu(new DesktopServices(), 0);
        set(screen, "level", 1);
        tap(((LevelIntroScreen) field(screen, "levelIntroPanel")).startButton);
        assertEquals(2, (int) field(screen, "level"));
        int[][] board = field(screen, "board");
        int[][] before = copy(board);
        ArrayList<Point> path = matchOnce(screen);
        Point p = path.get(0), q = path.get(path.size() - 1);
        before[p.column][p.row] = before[q.column][q.row] = 0;
        // The expected board is the old board with the pair cleared, its gaps closed the way level
        // 2 shifts them.
        assertArrayEquals(closeGaps(before, "shiftRowsTogether", p.column, p.row, q.column, q.row), board);
        for (int x = 1; x <= 16; x++) {
            // After the shift, each tile actor is active only where the board holds a value.
            for (int y = 1; y <= 9; y++) assertEquals(board[x][y] != 0, tile(screen, x, y).isActive());
        }
    }

    @Test
    void aDeadBoardCostsAMoveAndIsReshuffledAfterASecondUntilNoMovesAreLeft() {
        GameScreen screen = deal(new DesktopServices(), 0);
        int[][] board = field(screen, "board");
        MessageMenu alert = field(screen, "alertDialog");
        for (int movesLeft = 1; movesLeft >= 0; movesLeft--) {
            // A board with just four tiles: the pair of 1s at (1,1) and (2,1) touches, while the 2
            // and the 3 left after matching it can never pair, so the board becomes dead.
            int[][] values = new int[18][11];
            values[1][1] = values[2][1] = 1;
            values[3][3] = 2;
            values[10][7] = 3;
            setBoard(screen, values);
            set(screen, "remainingBlocks", 4);
            set(screen, "moves", movesLeft);
            tap(tile(screen, 1, 1));
            tap(tile(screen, 2, 1));
            run(0.2f);
            if (movesLeft == 1) {
                // A dead board costs one move, so one becomes 0.
                assertEquals("0", text(screen, "movesLabel"));
                assertTrue(shown(alert));
                assertEquals(Assets.bundle.get("alert.no.move"), text(alert, "messageLabel"));
                // After half a second the alert gives way to the board fix, and after a full
                // second play is normal again.
                run(0.5f);
                assertEquals(GameEvent.FIX_BOARD, field(screen, "gameState"));
                run(0.5f);
                assertEquals(GameEvent.NORMAL, field(screen, "gameState"));
                assertFalse(alert.isVisible());
                // The two tiles left after the fix hold equal values, so findAvailableMove finds a
                // move.
                assertEquals(board[3][3], board[10][7]);
                assertNotNull(call(screen, "findAvailableMove"));
            } else {
                // With no moves left the dead board ends the game, and the game over panel gives
                // the reason.
                assertEquals(GameEvent.GAME_OVER, field(screen, "gameState"));
                assertEquals(Assets.bundle.get("game.over.life"), text(field(screen, "gameOverPanel"), "detailLabel"));
            }
        }
    }

    @Test
    void aLevelLastsSixHundredSecondsOutsideRelaxAndTimeOutEndsTheGame() {
        float frame = delta;
        try {
            // Each render now advances a full second, since the mock graphics return delta as the
            // frame time.
            delta = 1f;
            for (int mode : new int[]{2, 1}) {
                GameScreen screen = deal(new DesktopServices(), mode);
                Actor bar = field(screen, "timerBar");
                run(30f);
                float left = field(screen, "timeLeft");
                // Mode 2's timer does not run, so it still reads 600; mode 1 loses the 31 seconds
                // of run(30) plus the frames rendered while dealing, about 568.
                assertEquals(mode == 2 ? 600f : 568f, left, 1f);
                // The bar's width is the share of the 600 seconds left, times the width of the bar
                // image.
                assertEquals(left / 600f * Assets.barTime.getRegionWidth(), bar.getWidth(), 0.01f);
            }
            // The screen of the last deal, mode 1, whose timer runs.
            GameScreen screen = (GameScreen) game.getScreen();
            set(screen, "timeLeft", 0.5f);
            // One more second takes 0.5 seconds below zero, which ends the game on time.
            run(1f);
            assertEquals(GameEvent.GAME_OVER, field(screen, "gameState"));
            // At game over the bar's width is zero.
            assertEquals(0f, bar(screen), 0f);
            assertEquals(Assets.bundle.get("game.over.time"), text(field(screen, "gameOverPanel"), "detailLabel"));
        } finally {
            delta = frame;
        }
    }

    static float bar(GameScreen screen) {
        return ((Actor) field(screen, "timerBar")).getWidth();
    }

    @Test
    void clearingALevelAddsTheTimeBonusAndTheNextLevelBringsAMove() {
        GameScreen screen = deal(new DesktopServices(), 0);
        // The game has 144 tiles, so 72 matches clear it; turns that find a dead board are spent
        // rendering a second for the fix, and 200 turns bound the loop.
        for (int turns = 0; (int) field(screen, "remainingBlocks") > 0 && turns < 200; turns++) {
            if (field(screen, "gameState") == GameEvent.FIX_BOARD) run(1f);
            else matchOnce(screen);
        }
        run(0.5f);
        LevelFinishedScreen finished = field(screen, "levelCompletePanel");
        assertTrue(shown(finished));
        // The bonus is the whole seconds left, so after a quick clear it is over 500.
        int bonus = (int) (float) field(screen, "timeLeft");
        assertTrue(bonus > 500);
        // Seventy-two pairs at ten points each give 720, plus the time bonus.
        assertEquals(720 + bonus, (int) field(screen, "score"));
        assertEquals("" + (720 + bonus), text(finished, "valueLabel"));
        int moves = field(screen, "moves");
        tap(finished.continueButton);
        LevelSelectScreen next = field(screen, "levelSelectMenu");
        assertTrue(shown(next));
        assertEquals(Assets.bundle.format("level", 2), text(next, "levelLabel"));
        // The picture for level 2 is the second help image, index 1.
        assertSame(Assets.help.get(1), ((TextureRegionDrawable) ((Image) field(next, "levelImage")).getDrawable()).getRegion());
        tap(next.okButton);
        assertFalse(next.isVisible());
        assertEquals(2, (int) field(screen, "level"));
        // Each new level adds one move to those left.
        assertEquals(moves + 1, (int) field(screen, "moves"));
        assertEquals("" + (moves + 1), text(screen, "movesLabel"));
        // The next level deals a full board of 144 tiles.
        assertEquals(144, (int) field(screen, "remainingBlocks"));
    }

    @Test
    void gameOverContinueSubmitsTheScoreAndKeepsAHighScoreUnderItsName() {
        // A spy keeps the real desktop behaviour while recording submitScore calls.
        DesktopServices services = spy(new DesktopServices());
        GameScreen screen = deal(services, 0);
        set(screen, "score", 500);
        set(screen, "timeLeft", 0.01f);
        run(0.1f);
        GameOverScreen over = field(screen, "gameOverPanel");
        assertTrue(shown(over));
        assertEquals("500", text(over, "scoreLabel"));
        tap(over.continueButton);
        // Continuing from game over sends the score under the offline classic mode.
        verify(services).submitScore(OfflineMode.OFFLINE_CLASSIC, 500);
        Actor dialog = field(screen, "highScorePanel");
        assertTrue(shown(dialog));
        ((TextField) field(dialog, "nameField")).setText("ann");
        tap(field(dialog, "submitButton"));
        frames(ScoresScreen.class);
        int slot = 1;
        while (slot < 10 && ScorePrefs.prefs.getInteger("highscore_cs" + slot) != 500) slot++;
        assertEquals(500, ScorePrefs.prefs.getInteger("highscore_cs" + slot));
        assertEquals("ann", ScorePrefs.prefs.getString("highscore_cn" + slot));

        screen = deal(services, 1);
        // Fills all ten slots of the other mode's table with 800, so 700 is not a high score.
        for (slot = 1; slot <= 10; slot++) ScorePrefs.prefs.putInteger("highscore_as" + slot, 800);
        set(screen, "score", 700);
        // Ends the game directly instead of waiting out the timer.
        call(screen, "endGame");
        tap(((GameOverScreen) field(screen, "gameOverPanel")).continueButton);
        verify(services).submitScore(OfflineMode.OFFLINE_ADVANCE, 700);
        // A score below every stored one skips the name dialog and goes straight to the scores.
        assertFalse(((Actor) field(screen, "highScorePanel")).isVisible());
        frames(ScoresScreen.class);

        screen = deal(services, 2);
        call(screen, "endGame");
        tap(((GameOverScreen) field(screen, "gameOverPanel")).continueButton);
        frames(MenuScreen.class);
        // Mode 2 submits nothing, so the total stays at the two earlier calls.
        verify(services, times(2)).submitScore(any(), anyInt());
    }

    @Test
    void theHintMarksTheFirstJoinedPairAfterTheVideoOncePerLevel() {
        DesktopServices services = spy(new DesktopServices());
        GameScreen screen = deal(services, 1);
        SoundButton hint = field(screen, "hintButton");
        RewardDialog reward = field(screen, "rewardDialog");
        Actor noVideo = field(screen, "noVideoDialog");

        // With no video ready, the reward dialog's first button opens the no-video dialog instead.
        doReturn(false).when(services).isVideoAdReady();
        tap(hint);
        assertTrue(shown(reward));
        tap(buttons(reward).get(0));
        assertTrue(shown(noVideo));
        assertFalse(reward.isVisible());
        tap(buttons(noVideo).get(0));
        assertFalse(noVideo.isVisible());

        doReturn(true).when(services).isVideoAdReady();
        tap(hint);
        // The second button closes the reward dialog without asking for a video.
        tap(buttons(reward).get(1));
        assertFalse(reward.isVisible());
        verify(services, never()).showVideo();

        tap(hint);
        tap(buttons(reward).get(0));
        // With a video ready, the first button plays it and then places the hint.
        verify(services).showVideo();
        ArrayList<Point> path = call(screen, "findAvailableMove");
        Actor first = field(screen, "firstHighlight"), second = field(screen, "secondHighlight");
        TileActor a = tile(screen, path.get(0).column, path.get(0).row);
        TileActor b = tile(screen, path.get(path.size() - 1).column, path.get(path.size() - 1).row);
        assertTrue(shown(first) && shown(second));
        // Each highlight covers one end of the pair findAvailableMove reports.
        assertEquals(bounds(a), bounds(first));
        assertEquals(bounds(b), bounds(second));
        // After a hint the button hides, which allows one hint per level, and the game is not left
        // paused.
        assertFalse(reward.isVisible() || hint.isVisible() || screen.isPaused());
    }

    @Test
    void pauseBackKeyAndMenuKeyOpenTheirPanels() {
        GameScreen screen = deal(new DesktopServices(), 1);
        PauseScreen paused = field(screen, "pauseDialog");
        tap(field(screen, "pauseButton"));
        assertTrue(shown(paused) && screen.isPaused());
        // The timer must not move while paused, so a second of frames leaves timeLeft unchanged.
        float left = field(screen, "timeLeft");
        run(1f);
        assertEquals(left, (float) field(screen, "timeLeft"));
        tap(paused.resumeButton);
        assertFalse(paused.isVisible() || screen.isPaused());

        QuitDialog quit = field(screen, "quitDialog");
        // The back key opens the quit dialog and pauses, and cancel resumes.
        key(Input.Keys.BACK);
        assertTrue(shown(quit) && screen.isPaused());
        tap(quit.cancelButton);
        assertFalse(quit.isVisible() || screen.isPaused());

        MainMenuScreen menu = field(screen, "gameMenu");
        // The M key and the menu button both open the in-game menu and pause.
        key(Input.Keys.M);
        assertTrue(shown(menu) && screen.isPaused());
        tap(menu.closeButton);
        assertFalse(menu.isVisible() || screen.isPaused());
        tap(field(screen, "menuButton"));
        assertTrue(shown(menu) && screen.isPaused());
    }
}
