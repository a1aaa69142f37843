/*
 * Checks the board logic of a live ADVANCE GameScreen by reaching its private fields and methods
 * through the harness helpers field, set, call and setBoard. All tests share one screen and its
 * board array, so each sets up the board, mode, level and panels it needs. Coordinates are
 * [column][row] in an 18 by 11 array whose outer ring stays empty, with play at columns 1 to 16
 * and rows 1 to 9.
 */
package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.menu.GameOverScreen;
import com.rennorio.battleconnect.menu.LevelFinishedScreen;
import com.rennorio.battleconnect.menu.LevelSelectScreen;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.ui.CellPair;
import com.rennorio.battleconnect.ui.Point;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** The rules the play jobs rest on, checked on the private members of a running GameScreen. */
class BoardRulesTest extends PlayHarness {

    /**
     * Names of sixteen private GameScreen methods looked up by name, so renaming one fails the
     * shift test rather than the build.
     */
    static final String[] SHIFTS = {"shiftRowsTogether", "shiftRowsDown", "shiftColumnsDown", "shiftColumnsUp",
            "shiftHorizontalCells", "shiftVerticalCells", "shiftDiagonalLeft", "shiftDiagonalRight",
            "shiftDiagonalDown", "shiftDiagonalUp", "shiftColumnsAcross", "shiftRowCells", "shiftRowsAcross",
            "shiftColumnCells", "shiftColumnPair", "shiftCellsAcrossColumns"};

    static GameScreen screen;
    /**
     * Fetched once; the assertions rely on GameScreen keeping this same array object, since every
     * result is read back through it.
     */
    static int[][] board;

    @BeforeAll
    static void openGame() {
        screen = newGame(GameMode.ADVANCE);
        board = field(screen, "board");
    }

    @Test
    void pathsJoinEqualTilesWithAtMostTwoTurnsThroughEmptyCellsAndTheRing() {
        // A fixed seed makes the 400 boards and their probes repeat on every run.
        Random random = new Random(7);
        int joined = 0;
        for (int round = 0; round < 400; round++) {
            // Between 30 and 100 percent of cells filled, using only values 1 and 2 so that equal
            // pairs are frequent.
            double density = 0.3 + 0.7 * random.nextDouble();
            // The outer ring (columns 0 and 17, rows 0 and 10) stays 0, so paths may run round the
            // board's edge.
            int[][] values = new int[18][11];
            for (int x = 1; x <= 16; x++) {
                for (int y = 1; y <= 9; y++) {
                    values[x][y] = random.nextDouble() < density ? 1 + random.nextInt(2) : 0;
                }
            }
            setBoard(screen, values);
            for (int k = 0; k < 40; k++) {
                int x1 = 1 + random.nextInt(16), y1 = 1 + random.nextInt(9);
                int x2 = 1 + random.nextInt(16), y2 = 1 + random.nextInt(9);
                ArrayList<Point> path = call(screen, "findPath", x1, y1, x2, y2, true);
                // Only two distinct cells holding the same non-zero value may be joined; a cell
                // with itself or with an empty cell must give null.
                boolean equal = board[x1][y1] != 0 && board[x1][y1] == board[x2][y2] && (x1 != x2 || y1 != y2);
                // findPath must return a path exactly when a route of at most two turns exists, as
                // minTurns judges it.
                boolean reachable = equal && minTurns(x1, y1, x2, y2) <= 2;
                assertEquals(reachable, path != null, "(" + x1 + "," + y1 + ")-(" + x2 + "," + y2 + ")");
                if (path != null) {
                    joined++;
                    checkPath(path, x1, y1, x2, y2);
                }
            }
        }
        assertTrue(joined > 300, "joined " + joined);
    }

    /** Fewest turns of a route through empty cells, the ring included, or 99 above two. */
    static int minTurns(int x1, int y1, int x2, int y2) {
        // Breadth search by straight segments: from holds the cells reached with a given number of
        // turns, starting from the first cell alone.
        boolean[][] from = new boolean[18][11];
        from[x1][y1] = true;
        int[][] dirs = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
        for (int turns = 0; turns <= 2; turns++) {
            boolean[][] next = new boolean[18][11];
            for (int x = 0; x < 18; x++) {
                for (int y = 0; y < 11; y++) {
                    if (!from[x][y]) continue;
                    for (int[] d : dirs) {
                        // Each direction is walked to the array edge or the first tile; the target
                        // is tested before the tile check, so an occupied target still counts.
                        for (int cx = x + d[0], cy = y + d[1]; cx >= 0 && cx < 18 && cy >= 0 && cy < 11; cx += d[0], cy += d[1]) {
                            // Reaching the target in the first round means a straight line with 0
                            // turns, e.g. (1,1) to (1,5) over three empty cells returns 0.
                            if (cx == x2 && cy == y2) return turns;
                            if (board[cx][cy] != 0) break;
                            next[cx][cy] = true;
                        }
                    }
                }
            }
            from = next;
        }
        return 99;
    }

    static void checkPath(List<Point> path, int x1, int y1, int x2, int y2) {
        // Two to four points: one straight segment up to three, which is at most two turns.
        assertTrue(path.size() >= 2 && path.size() <= 4);
        assertTrue(path.get(0).column == x1 && path.get(0).row == y1);
        assertTrue(path.get(path.size() - 1).column == x2 && path.get(path.size() - 1).row == y2);
        for (int i = 1; i < path.size(); i++) {
            Point a = path.get(i - 1), b = path.get(i);
            assertTrue(a.column == b.column || a.row == b.row, "segments are straight");
            int dx = Integer.signum(b.column - a.column), dy = Integer.signum(b.row - a.row);
            // Walks each segment from its start up to, but not including, its end, so apart from
            // the two end cells every cell walked, corners included, must be empty.
            for (int x = a.column, y = a.row; x != b.column || y != b.row; x += dx, y += dy) {
                if (i > 1 || x != x1 || y != y1) assertEquals(0, board[x][y], "path crosses a tile");
            }
        }
    }

    /** Each shift, for every pair of gaps, against the rule its comment states (see closeGaps). */
    @Test
    void everyShiftClosesBothGapsAlongItsLinesAndPullsInZeros() {
        List<String> wrong = new ArrayList<>();
        for (String shift : SHIFTS) {
            search:
            for (int g1 = 0; g1 < 144; g1++) {
                for (int g2 = 0; g2 < 144; g2++) {
                    if (g1 == g2) continue;
                    // Cells are numbered column by column, e.g. g = 10 gives (2,2) and g = 143
                    // gives (16,9); all 144 × 143 ordered pairs of distinct gaps are tried.
                    int x1 = g1 / 9 + 1, y1 = g1 % 9 + 1, x2 = g2 / 9 + 1, y2 = g2 % 9 + 1;
                    // A fresh numbered board each time, so every tile is unique and any misplaced
                    // one shows.
                    int[][] start = numbered();
                    start[x1][y1] = 0;
                    start[x2][y2] = 0;
                    setBoard(screen, start);
                    call(screen, shift, x1, y1, x2, y2);
                    int[][] expected = closeGaps(start, shift, x1, y1, x2, y2);
                    for (int x = 1; x <= 16; x++) {
                        for (int y = 1; y <= 9; y++) {
                            // The screen's board value, the tile's value and its visibility must
                            // all agree with the expected board.
                            if (board[x][y] != expected[x][y] || tile(screen, x, y).index != expected[x][y]
                                    || tile(screen, x, y).isVisible() != (expected[x][y] != 0)) {
                                wrong.add(shift + " gaps (" + x1 + "," + y1 + ") (" + x2 + "," + y2 + ") at (" + x + ","
                                        + y + "): " + board[x][y] + " expected " + expected[x][y]);
                                // Only the first mismatch per shift is kept before the next shift
                                // is tried.
                                break search;
                            }
                        }
                    }
                }
            }
        }
        assertEquals(List.of(), wrong);
    }

    static int[][] numbered() {
        int[][] values = new int[18][11];
        for (int x = 1; x <= 16; x++) {
            // Values 1 to 144 column by column, e.g. (1,1) = 1, (2,1) = 10, (16,9) = 144; the ring
            // stays 0.
            for (int y = 1; y <= 9; y++) values[x][y] = (x - 1) * 9 + y;
        }
        return values;
    }

    /**
     * Levels 2 to 17 of advance and relax each shift their own way; a classic level shifts like the
     * advance level whose picture the next-level panel shows for it.
     */
    @Test
    void eachLevelShiftsItsOwnWayAndClassicLevelsMatchTheirPicture() {
        LevelSelectScreen panel = field(screen, "levelSelectMenu");
        // Each level's fingerprint from shiftedBy must be new, so no two of levels 2 to 17 shift
        // alike.
        Set<String> seen = new HashSet<>();
        for (int level = 2; level <= 17; level++) {
            String advance = shiftedBy(GameMode.ADVANCE, level);
            assertEquals(advance, shiftedBy(GameMode.RELAX, level));
            assertTrue(seen.add(advance), "level " + level + " shifts like an earlier one");
        }
        assertFalse(seen.contains(shiftedBy(GameMode.ADVANCE, 1)));
        for (int level = 2; level <= 7; level++) {
            GameConfig.gameMode = GameMode.CLASSIC;
            panel.setLevel(level);
            Object region = ((TextureRegionDrawable) ((com.badlogic.gdx.scenes.scene2d.ui.Image)
                    field(panel, "levelImage")).getDrawable()).getRegion();
            // Identity search finds which help picture the panel shows; its index plus 1 is the
            // advance level this classic level must match.
            int picture = Assets.help.indexOf((com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion) region, true);
            assertEquals(shiftedBy(GameMode.ADVANCE, picture + 1), shiftedBy(GameMode.CLASSIC, level), "classic " + level);
        }
        // Hidden again because levelEndAndGameOverBranches checks this same panel's visibility.
        panel.setVisible(false);
    }

    static String shiftedBy(GameMode mode, int level) {
        // The static mode and the screen's level field are the inputs this test varies for
        // dispatchShift.
        GameConfig.gameMode = mode;
        set(screen, "level", level);
        StringBuilder result = new StringBuilder();
        // Four fixed gap pairs, two of them within one column; the four resulting boards joined as
        // text form the fingerprint compared between levels.
        int[][] gaps = {{3, 4, 7, 2}, {10, 6, 12, 8}, {5, 5, 5, 7}, {13, 3, 13, 8}};
        for (int[] g : gaps) {
            int[][] start = numbered();
            start[g[0]][g[1]] = 0;
            start[g[2]][g[3]] = 0;
            setBoard(screen, start);
            call(screen, "dispatchShift", g[0], g[1], g[2], g[3]);
            result.append(Arrays.deepToString(board));
        }
        return result.toString();
    }

    /**
     * The deal keeps four of each value on 144 tiles whether the forced pair displaces two, one or
     * none of the values the cells would have had, and the pair shares a value.
     */
    @Test
    void theForcedPairKeepsFourOfEachValue() {
        // 144 values with four copies each of 1 to 36 (i / 4 + 1, so i = 0 to 3 give 1), then
        // shuffled with seed 3 by swapping each slot with a random earlier or equal one.
        int[] elements = new int[144];
        for (int i = 0; i < 144; i++) elements[i] = i / 4 + 1;
        Random random = new Random(3);
        for (int i = 143; i > 0; i--) {
            int j = random.nextInt(i + 1), t = elements[i];
            elements[i] = elements[j];
            elements[j] = t;
        }
        // The first two cells dealt, (1,1) and (1,2), get the same value; (1,3) another one.
        int v = elements[0], same = 1, other = 2;
        while (elements[same] != v) same++;
        elements[same] = elements[1];
        elements[1] = v;
        while (elements[other] == v) other++;
        int swapped = elements[other];
        elements[other] = elements[2];
        elements[2] = swapped;
        Set<Integer> displaced = new HashSet<>();
        for (int seed = 0; seed < 300; seed++) {
            // Even seeds force (1,1) with (1,2), whose dealt values already match; odd seeds force
            // (1,1) with (1,3), whose dealt values differ.
            int row = seed % 2 == 0 ? 2 : 3;
            Array<CellPair> pairs = new Array<>();
            pairs.add(new CellPair(1, 1, row, 1));
            call(screen, "resetBoard");
            // Seeding libGDX's shared random makes the screen's own random choices repeat for each
            // seed.
            MathUtils.random.setSeed(seed);
            call(screen, "fillBoardFromPairs", elements.clone(), pairs);
            int number = board[1][1];
            assertEquals(number, board[1][row], "the forced pair shares a value");
            // Counts how many of the two forced cells had to change from their dealt value: 0, 1
            // or 2.
            displaced.add((elements[0] != number ? 1 : 0) + (elements[row - 1] != number ? 1 : 0));
            // Index 0 counts empty cells; indices 1 to 36 must each reach exactly four.
            int[] counts = new int[37];
            for (int x = 1; x <= 16; x++) {
                for (int y = 1; y <= 9; y++) {
                    counts[board[x][y]]++;
                    assertEquals(board[x][y], tile(screen, x, y).index);
                    assertEquals(board[x][y] != 0, tile(screen, x, y).isVisible());
                }
            }
            assertEquals(0, counts[0], "seed " + seed + ": a tile was hidden");
            for (int value = 1; value <= 36; value++) assertEquals(4, counts[value], "seed " + seed + ": value " + value);
        }
        // All three displacement cases must occur across the 300 seeds.
        assertEquals(Set.of(0, 1, 2), displaced);
    }

    /** A reshuffle of a part-cleared board keeps its tiles and leaves a move. */
    @Test
    void aReshuffleKeepsTheTileCountAndLeavesAMove() {
        Random random = new Random(5);
        for (int round = 0; round < 20; round++) {
            set(screen, "remainingBlocks", 144);
            call(screen, "shuffleBoard");
            int remaining = 144;
            // Draws 100 + round cells at random; empty draws are skipped, so fewer tiles may be
            // removed than draws made.
            for (int i = 0; i < 100 + round; i++) {
                int x = 1 + random.nextInt(16), y = 1 + random.nextInt(9);
                if (board[x][y] == 0) continue;
                board[x][y] = 0;
                tile(screen, x, y).setVisible(false);
                remaining--;
            }
            set(screen, "remainingBlocks", remaining);
            call(screen, "shuffleRemainingBlocks");
            int occupied = 0;
            for (int x = 1; x <= 16; x++) {
                for (int y = 1; y <= 9; y++) {
                    if (board[x][y] != 0) occupied++;
                    assertEquals(board[x][y] != 0, tile(screen, x, y).isActive());
                }
            }
            assertEquals(remaining, occupied);
            // A non-null result means at least one pair can still be joined after the reshuffle.
            assertNotNull(call(screen, "findAvailableMove"));
        }
    }

    /**
     * The level-finished panel's continue ends the game after level 7 in classic and after 17 in
     * the other modes, and otherwise opens the next level's panel; endGame's reason puts time
     * before moves.
     */
    @Test
    void levelEndAndGameOverBranches() {
        LevelFinishedScreen finished = field(screen, "levelCompletePanel");
        LevelSelectScreen next = field(screen, "levelSelectMenu");
        GameOverScreen over = field(screen, "gameOverPanel");
        set(screen, "remainingBlocks", 144);
        call(screen, "shuffleBoard");
        // Mode, finished level and whether continue must end the game: classic ends after 7, the
        // other modes after 17.
        Object[][] cases = {{GameMode.CLASSIC, 6, false}, {GameMode.CLASSIC, 7, true}, {GameMode.ADVANCE, 7, false},
                {GameMode.ADVANCE, 16, false}, {GameMode.ADVANCE, 17, true}, {GameMode.RELAX, 17, true}};
        for (Object[] c : cases) {
            GameConfig.gameMode = (GameMode) c[0];
            set(screen, "level", c[1]);
            set(screen, "timeLeft", 100f);
            finished.showLevelFinished((Integer) c[1], 0);
            tap(finished.continueButton);
            // Exactly one of the game-over and next-level panels may be showing after continue.
            assertEquals(c[2], over.isVisible(), c[0] + " " + c[1]);
            assertEquals(!(Boolean) c[2], next.isVisible(), c[0] + " " + c[1]);
            if ((Boolean) c[2]) assertEquals(Assets.bundle.get("game.over.end"), reason(over));
            over.setVisible(false);
            next.setVisible(false);
        }
        // Time left, moves and expected reason: no time gives the time reason whatever the moves,
        // negative moves the life reason, and zero moves the end reason.
        Object[][] reasons = {{0f, 3, "game.over.time"}, {0f, -1, "game.over.time"}, {50f, -1, "game.over.life"},
                {50f, 0, "game.over.end"}};
        for (Object[] r : reasons) {
            set(screen, "timeLeft", r[0]);
            set(screen, "moves", r[1]);
            call(screen, "endGame");
            assertEquals(Assets.bundle.get((String) r[2]), reason(over));
        }
    }

    static String reason(GameOverScreen over) {
        return ((Label) field(over, "detailLabel")).getText().toString();
    }
}
