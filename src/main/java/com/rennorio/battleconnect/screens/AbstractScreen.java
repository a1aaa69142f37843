package com.rennorio.battleconnect.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ExtendViewport;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.GameConfig;

public abstract class AbstractScreen implements Screen, InputProcessor {
    protected GameApp game;

    protected Stage stage, uiStage;

    private boolean paused;

    /**
     * This constructor will create 2 stages; a {@code stage} which is for laying out the objects in the
     * background, and the {@code uiStage} which is for the UI. The uiStage will be laid out on top of the "background"
     * stage.
     *
     * @param game Instance of the game.
     */
    public AbstractScreen(GameApp game) {
        this.game = game;

        // Only 480 and 720 have their own sets. Any other value, unexpected ones included, gets
        // the 1440/1080/1920/1080 set.
        switch (GameConfig.referenceWidth) {
            case 480:
                // Both stages are built with the same arguments so that their coordinates line up.
                stage = new Stage(new ExtendViewport(640, 480, 854, 480));
                uiStage = new Stage(new ExtendViewport(640, 480, 854, 480));
                break;
            case 720:
                stage = new Stage(new ExtendViewport(960, 720, 1280, 720));
                uiStage = new Stage(new ExtendViewport(960, 720, 1280, 720));
                break;
            default:
                stage = new Stage(new ExtendViewport(1440, 1080, 1920, 1080));
                uiStage = new Stage(new ExtendViewport(1440, 1080, 1920, 1080));
                break;
        }

        // This runs in the constructor and replaces the global input processor, so the screen
        // built last receives input even before it is shown.
        Gdx.input.setInputProcessor(new InputMultiplexer(this, stage, uiStage));
        // libGDX passes the Android back key to the app instead of letting the system handle it.
        Gdx.input.setCatchBackKey(true);
    }


    /**
     * Called every frame from {@code render(float)} while the {@code stage} is not paused, before the {@code stage} acts.
     * Use this for updating the state of the {@code stage}, e.g. animating actors or moving the camera.
     *
     * @param delta Time passed since last update.
     */
    abstract void update(float delta);

    /**
     * Called from {@code show()} when the screen is shown. Should be used for creating and adding the actors.
     */
    abstract void setUp();

    /**
     * Will be called each frame and is used to render stuff to the screen, in the following order:
     * - let the {@code uiStage} act
     * - if not paused, call the {@code update} method which needs to be implemented by the implementing class,
     *   then let the {@code stage} act
     * - clear the screen
     * - tell the {@code stage} to render itself
     * - tell the {@code uiStage} to render itself
     *
     * @param delta Time passed since last frame.
     */
    @Override
    public void render(float delta) {

        uiStage.act(delta);

        if (!paused) {
            update(delta);
            stage.act(delta);
        }

        Gdx.gl.glClearColor(0, 0, 0, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        stage.draw();
        uiStage.draw();
    }

    @Override
    public void resize(int width, int height) {

        // Both stages get the same size and the same arguments, so the UI stage stays aligned over
        // the background stage.
        stage.getViewport().update(width, height, true);
        stage.getCamera().position.set(0, 0, 0);
        stage.getCamera().update();

        uiStage.getViewport().update(width, height, true);
        uiStage.getCamera().position.set(0, 0, 0);
        uiStage.getCamera().update();
    }

    /**
     * The lifecycle pause leaves the paused flag alone; only setPaused changes it.
     */
    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    /**
     * Sets whether the {@code stage} is paused. While paused, {@code update} is not called and the {@code stage}
     * does not act. Note that the {@code uiStage} will still act and render!
     *
     * @param paused True if the stage should pause, false otherwise.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isPaused() {
        return paused;
    }

    @Override
    public boolean keyDown(int keycode) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        return false;
    }

    @Override
    public boolean scrolled(float amountX, float amountY) {
        return false;
    }

    @Override
    public boolean mouseMoved(int x, int y) {
        return false;
    }

    @Override
    public void show() {
        setUp();
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {
    }
}
