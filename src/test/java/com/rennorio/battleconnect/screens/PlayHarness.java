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
        ScorePrefs.prefs.clear();
        ScorePrefs.prefs.putString("theme", "FRUIT");
        ScorePrefs.prefs.flush();
        GameConfig.fullscreenEnabled = false;
        GameConfig.debugMode = false;
        GameConfig.tutorialShown = false;
        start(services);
        return frames(MenuScreen.class);
    }

    /** Main menu Play, then the mode button (0 classic, 1 advance, 2 relax), then the level-1 intro's button. */
    static GameScreen playFromMenu(GameController services, int mode) {
        MenuScreen menu = startWithTheme(services);
        tap(buttons(menu.uiStage.getRoot()).get(0));
        tap(buttons(field(menu, "settingsPanel")).get(mode));
        return frames(GameScreen.class);
    }

    /** A game screen reached the short way, for the rule tests. */
    static GameScreen newGame(GameMode mode) {
        startWithTheme(new com.rennorio.battleconnect.desktop.DesktopServices());
        GameConfig.gameMode = mode;
        game.setScreen(new LoadingScreen(game, 2));
        return frames(GameScreen.class);
    }

    /** Visible sound buttons under the actor, in drawing order. */
    static List<SoundButton> buttons(Actor root) {
        List<SoundButton> found = new ArrayList<>();
        if (root instanceof SoundButton) found.add((SoundButton) root);
        if (root instanceof Group) {
            for (Actor child : ((Group) root).getChildren()) found.addAll(buttons(child));
        }
        return found;
    }

    static TileActor tile(GameScreen screen, int x, int y) {
        ArrayList<TileActor> blocks = field(screen, "blocks");
        return blocks.get((x - 1) * 9 + (y - 1));
    }

    /** Deals the board: every playable cell gets its value, the ring 0. */
    static void setBoard(GameScreen screen, int[][] values) {
        int[][] board = field(screen, "board");
        for (int x = 0; x < 18; x++) {
            for (int y = 0; y < 11; y++) {
                board[x][y] = values[x][y];
                if (x >= 1 && x <= 16 && y >= 1 && y <= 9) tile(screen, x, y).place(x, y, values[x][y]);
            }
        }
    }

    static void set(Object owner, String name, Object value) {
        try {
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
        for (Method m : owner.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    return (T) m.invoke(owner, args);
                } catch (InvocationTargetException e) {
                    throw new AssertionError(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            }
        }
        throw new AssertionError("no method " + name);
    }
}
