/*
 * Sets up one headless libGDX run shared by the game tests and gives them helpers to drive it as a
 * player would. startHeadless builds the application, a mock GL and a 1920 x 1080 screen once per
 * JVM, and keeps the input processor the screens install. start or startFresh then builds a
 * GameApp in the static game field, and frames, run, tap and key push frames and input through it.
 * field and shown read private state and what a player can see, so tests can check the result of
 * each step.
 */
package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.controller.GameController;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.desktop.DesktopServices;
import org.junit.jupiter.api.BeforeAll;
import org.mockito.stubbing.Answer;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

/**
 * Runs the game the way the desktop start joins it, on the test thread: a headless libGDX
 * application supplies files, preferences and audio, GL is a mock, and the screen is 1920 x 1080
 * so stage touches land where a player's would.
 */
public abstract class GameHarness {
    /**
     * Shared by every test in the JVM; each start or startFresh replaces it, so tests must not
     * rely on a game another test built.
     */
    protected static GameApp game;
    /**
     * Returned by the mock graphics as the frame time, so a test that changes it changes how much
     * time each render advances; run also steps by it.
     */
    protected static float delta = 1 / 60f;
    /**
     * Filled in whenever a screen calls Gdx.input.setInputProcessor, so tap and key always reach
     * the screen shown last.
     */
    private static InputProcessor processor;

    @BeforeAll
    static void startHeadless() {
        // The JUnit hook runs once per test class, but the headless application and mocks must be
        // built only once per JVM, so later classes reuse them.
        if (Gdx.app != null) return;
        // Built before the mocks are set because it installs its own Gdx fields; the lines below
        // then replace gl, graphics and input.
        new HeadlessApplication(new ApplicationAdapter() {}, new HeadlessApplicationConfiguration());
        GL20 gl = mock(GL20.class);
        // A zero handle would count as a failed creation, so shaders and programs get handle 1.
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        // Writes 1 into the query's IntBuffer for compile and link status and 0 for every other
        // query, so shader programs built by the game report success.
        Answer<Void> status = inv -> {
            int name = inv.getArgument(1);
            ((IntBuffer) inv.getArgument(2)).put(0, name == GL20.GL_COMPILE_STATUS || name == GL20.GL_LINK_STATUS ? 1 : 0);
            return null;
        };
        doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
        doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
        // Both fields get the same mock because libGDX code reads either one.
        Gdx.gl = Gdx.gl20 = gl;
        // Width, height and back buffer all report 1920 x 1080, so the stage viewport maps stage
        // coordinates to the same screen pixels a player would touch.
        Gdx.graphics = new MockGraphics() {
            @Override public int getWidth() { return 1920; }
            @Override public int getHeight() { return 1080; }
            @Override public int getBackBufferWidth() { return 1920; }
            @Override public int getBackBufferHeight() { return 1080; }
            @Override public float getDeltaTime() { return delta; }
        };
        Gdx.input = new MockInput() {
            @Override public void setInputProcessor(InputProcessor p) { processor = p; }
            @Override public InputProcessor getInputProcessor() { return processor; }
        };
    }

    /** A first start: empty preferences, then GameApp.create() and frames until the menu shows. */
    protected static void startFresh(GameController services) {
        // Flushing after clear makes the empty preferences persist, so the game reads them as a
        // first start.
        ScorePrefs.prefs.clear();
        ScorePrefs.prefs.flush();
        // Both flags are reset so a state left by an earlier test cannot resume a saved game or
        // open the scores screen.
        GameConfig.resumeSavedGame = false;
        GameConfig.scoresFromGame = false;
        start(services);
    }

    /** Starts the game on whatever the preferences hold and waits for the menu. */
    protected static void start(GameController services) {
        game = new GameApp(services);
        // create loads assets, which the headless loop finishes only by rendering; frames then
        // renders until the menu appears.
        game.create();
        frames(MenuScreen.class);
    }

    protected static void start() {
        start(new DesktopServices());
    }

    /** Renders frames until the given screen shows (at most 30 s, the loading included). */
    protected static <T> T frames(Class<T> screen) {
        // The limit is wall-clock time, not a frame count, so slow asset loading still fits; on
        // timeout the AssertionError names the screen that was shown instead.
        long end = System.currentTimeMillis() + 30000;
        while (!screen.isInstance(game.getScreen()) && System.currentTimeMillis() < end) {
            game.render();
        }
        if (!screen.isInstance(game.getScreen())) {
            throw new AssertionError("expected " + screen.getSimpleName() + " but is " + game.getScreen());
        }
        return screen.cast(game.getScreen());
    }

    /** Renders frames covering the given seconds. */
    protected static void run(float seconds) {
        // With delta 1 and 30 seconds, t runs 0 to 29, giving 30 frames plus the final one, 31 in
        // all.
        for (float t = 0; t < seconds; t += delta) {
            game.render();
        }
        game.render();
    }

    /** Touches the centre of the actor and lets go, through the screen's input processor. */
    protected static void tap(Actor actor) {
        // Converts the actor's centre from local to stage coordinates, then to screen coordinates,
        // where y counts from the top as real touches do.
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        actor.getStage().stageToScreenCoordinates(point);
        // Pointer 0 and button 0 stand for a single left click; the coordinates are truncated to
        // whole pixels.
        processor.touchDown((int) point.x, (int) point.y, 0, 0);
        processor.touchUp((int) point.x, (int) point.y, 0, 0);
        // One frame after the click lets actions and state changes it started take their first
        // step before the test asserts.
        game.render();
    }

    protected static void key(int keycode) {
        processor.keyDown(keycode);
        processor.keyUp(keycode);
        game.render();
    }

    protected static AbstractScreen screen() {
        return (AbstractScreen) game.getScreen();
    }

    /** Reads a field, private ones included, from the object or its superclasses. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        // Walks from the runtime class up through its superclasses, so fields declared in an
        // abstract screen base are found too.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                // The cast is unchecked, so a wrong T only fails at the caller's assignment, with
                // a ClassCastException.
                return (T) f.get(owner);
            } catch (NoSuchFieldException e) {
                // look further up
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new AssertionError("no field " + name + " on " + owner.getClass());
    }

    /** True when the actor and all its parents are visible, so a player can see it. */
    protected static boolean shown(Actor actor) {
        // A hidden ancestor hides the actor even when its own visible flag is true, so every
        // parent is checked.
        for (Group g = actor.getParent(); g != null; g = g.getParent()) {
            if (!g.isVisible()) return false;
        }
        // An actor removed from its stage counts as not shown even when it is visible.
        return actor.isVisible() && actor.getStage() != null;
    }
}
