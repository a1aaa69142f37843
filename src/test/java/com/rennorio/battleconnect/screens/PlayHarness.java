/*
 * Helpers that drive the game's screens in tests: startWithTheme resets preferences and static
 * GameConfig flags before every start, and playFromMenu and newGame build on it to reach a
 * GameScreen. set, call and field reach private members by reflection, and setBoard uses them to
 * write a board into the screen. closeGaps, ray, holds and close work out, apart from GameScreen,
 * the board a named shift should leave, so tests can compare the two.
 */
package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.rennorio.battleconnect.controller.GameController;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.ui.TileActor;
import com.rennorio.battleconnect.ui.widget.SoundButton;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Helpers for the play tests: reflection on GameScreen's private members and button look-up. */
abstract class PlayHarness extends GameHarness {

    /** A start with a theme already chosen, so the main menu opens with no dialog over it. */
    static MenuScreen startWithTheme(GameController services) {
        // Clearing first drops every key an earlier test stored, so only the theme carries into
        // the new start.
        ScorePrefs.prefs.clear();
        ScorePrefs.prefs.putString("theme", "FRUIT");
        ScorePrefs.prefs.flush();
        // These flags are static and outlive one test, so all three are set false before start.
        GameConfig.resumeSavedGame = false;
        GameConfig.scoresFromGame = false;
        GameConfig.debugMode = false;
        start(services);
        game.render();
        return frames(MenuScreen.class);
    }

    /** Main menu Play, then the mode button (0 classic, 1 advance, 2 relax), then the level-1 intro's button. */
    static GameScreen playFromMenu(GameController services, int mode) {
        MenuScreen menu = startWithTheme(services);
        // Index 0 is the first SoundButton in buttons' parent-before-children walk of the whole UI
        // stage. The mode index counts the buttons under modeSelectPanel in the same way.
        tap(buttons(menu.uiStage.getRoot()).get(0));
        tap(buttons(field(menu, "modeSelectPanel")).get(mode));
        return frames(GameScreen.class);
    }

    /** A game screen reached the short way, for the rule tests. */
    static GameScreen newGame(GameMode mode) {
        // Skips the menu: gameMode is set directly and a LoadingScreen is shown, and frames then
        // returns the GameScreen.
        startWithTheme(new com.rennorio.battleconnect.desktop.DesktopServices());
        GameConfig.gameMode = mode;
        game.setScreen(new LoadingScreen(game, 2));
        return frames(GameScreen.class);
    }

    /** Visible sound buttons under the actor, in drawing order. */
    static List<SoundButton> buttons(Actor root) {
        // Depth-first walk: a node comes before its children, and children come in the group's
        // order, so a SoundButton that is also a Group lists itself first.
        List<SoundButton> found = new ArrayList<>();
        if (root instanceof SoundButton) found.add((SoundButton) root);
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) found.addAll(buttons(child));
        }
        return found;
    }

    static TileActor tile(GameScreen screen, int x, int y) {
        // blocks is column-major with 9 cells per column: (2, 1) gives index 9 and (16, 9) gives
        // 143, the last of 144. Values outside 1..16 or 1..9 hit another cell or throw.
        ArrayList<TileActor> blocks = field(screen, "blocks");
        return blocks.get((x - 1) * 9 + (y - 1));
    }

    /** Deals the board: every playable cell gets its value, the ring 0. */
    static void setBoard(GameScreen screen, int[][] values) {
        // field gives the screen's own array, so writes here change the game's board; values must
        // be at least 18 by 11.
        int[][] board = field(screen, "board");
        for (int x = 0; x < 18; x++) {
            for (int y = 0; y < 11; y++) {
                board[x][y] = values[x][y];
                // Ring cells (x 0 or 17, y 0 or 10) are copied into board as given but have no
                // TileActor to place.
                if (x >= 1 && x <= 16 && y >= 1 && y <= 9) tile(screen, x, y).place(x, y, values[x][y]);
            }
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
            // getDeclaredField searches only the runtime class, so a superclass field fails the
            // test.
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            f.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Calls the private method of that name and argument count. */
    @SuppressWarnings("unchecked")
    static <T> T call(Object owner, String name, Object... args) {
        // The first method with that name and parameter count wins, so overloads with equal counts
        // are not told apart. Superclass methods are not searched.
        for (Method m : owner.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return (T) m.invoke(owner, args);
                } catch (InvocationTargetException e) {
                    // The method's own exception is passed on instead of the reflection wrapper.
                    throw new AssertionError(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no method " + name);
    }

    /**
     * The board a shift should leave, by the rule its comment states: along the line from a gap
     * towards where tiles come from (a border, or the middle for the split shifts), the tiles close
     * up over the gaps and 0s come in at that end. Nothing leaves its half.
     */
    static int[][] closeGaps(int[][] start, String shift, int x1, int y1, int x2, int y2) {
        int[][] b = new int[18][];
        // Rows are cloned so start stays unchanged.
        for (int x = 0; x < 18; x++) b[x] = start[x].clone();
        List<int[]> ray1 = ray(shift, x1, y1), ray2 = ray(shift, x2, y2);
        // Both gaps on one ray close in one pass. For example, shiftRowsDown with gaps at (3,2)
        // and (3,5): the values from y 3, 4, 6, 7, 8 and 9 move to y 2..7, and y 8 and 9 become 0.
        if (holds(ray1, x2, y2)) {
            close(b, ray1, x1, y1, x2, y2);
        } else if (holds(ray2, x1, y1)) {
            close(b, ray2, x1, y1, x2, y2);
        } else {
            close(b, ray1, x1, y1, x1, y1);
            close(b, ray2, x2, y2, x2, y2);
        }
        return b;
    }

    /** Cells from the gap towards the end tiles are pulled from, as the shift's comment states. */
    static List<int[]> ray(String shift, int x, int y) {
        // shiftHorizontalCells and shiftColumnsAcross narrow the bounds to the gap's half, so
        // their rays stop at the middle. The other split shifts pick only a direction by half.
        int dx = 0, dy = 0, xMin = 1, xMax = 16, yMin = 1, yMax = 9;
        switch (shift) {
            case "shiftRowsTogether": dy = -1; break;
            case "shiftRowsDown": dy = 1; break;
            case "shiftColumnsDown": dx = 1; break;
            case "shiftColumnsUp": dx = -1; break;
            case "shiftDiagonalLeft": dx = -1; dy = -1; break;
            case "shiftDiagonalRight": dx = 1; dy = 1; break;
            case "shiftDiagonalDown": dx = -1; dy = 1; break;
            case "shiftDiagonalUp": dx = 1; dy = -1; break;
            case "shiftHorizontalCells": if (x <= 8) { dx = 1; xMax = 8; } else { dx = -1; xMin = 9; } break;
            case "shiftVerticalCells": dx = x <= 8 ? -1 : 1; break;
            case "shiftColumnsAcross": if (y <= 5) { dy = 1; yMax = 5; } else { dy = -1; yMin = 5; } break;
            case "shiftRowCells": dy = x <= 8 ? 1 : -1; break;
            case "shiftRowsAcross": dy = x <= 8 ? -1 : 1; break;
            case "shiftColumnPair": dx = y <= 5 ? 1 : -1; break;
            case "shiftColumnCells": dx = y <= 5 ? -1 : 1; break;
            case "shiftCellsAcrossColumns": dy = y <= 4 ? -1 : 1; break;
            default: throw new AssertionError(shift);
        }
        List<int[]> cells = new ArrayList<>();
        // The ray starts at the gap itself: shiftHorizontalCells at (6, 4) gives (6,4), (7,4),
        // (8,4). A gap outside the bounds gives an empty ray.
        for (int cx = x, cy = y; cx >= xMin && cx <= xMax && cy >= yMin && cy <= yMax; cx += dx, cy += dy) {
            cells.add(new int[]{cx, cy});
        }
        return cells;
    }

    static boolean holds(List<int[]> ray, int x, int y) {
        return ray.stream().anyMatch(c -> c[0] == x && c[1] == y);
    }

    static void close(int[][] b, List<int[]> ray, int x1, int y1, int x2, int y2) {
        // Values off the gaps are written back from the ray's start, with 0s padding the rest: 7
        // (gap), 3, 5 becomes 3, 5, 0.
        List<Integer> kept = new ArrayList<>();
        for (int[] c : ray) {
            if (!(c[0] == x1 && c[1] == y1) && !(c[0] == x2 && c[1] == y2)) kept.add(b[c[0]][c[1]]);
        }
        for (int i = 0; i < ray.size(); i++) b[ray.get(i)[0]][ray.get(i)[1]] = i < kept.size() ? kept.get(i) : 0;
    }
}
