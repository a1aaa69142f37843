/*
 * Provides the shell for modal menus: a Stack sized to the reference resolution whose children are
 * a dimmer, a border panel, a background panel and a content table. They are added in that order,
 * so they draw bottom to top. The three abstract build hooks fill them inside this constructor,
 * before any subclass constructor body or field initializer runs.
 */
package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Stack;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.rennorio.battleconnect.core.GameConfig;

public abstract class BaseMenu extends Stack {

    protected Image dimmer;
    protected Table borderPanel;
    protected Table backgroundPanel;
    protected Table contentTable;
    protected Skin skin;

    public abstract void buildLayout();

    protected abstract void buildDimmer();

    public abstract void buildContent();

    public BaseMenu(Skin skin) {
        this.skin = skin;
        // Bounds centred on the origin, sized to the reference resolution
        switch (GameConfig.referenceWidth) {
            case 480:
                setBounds(-427, -240, 854, 480);
                break;
            case 720:
                setBounds(-640, -360, 1280, 720);
                break;
            default:
                setBounds(-960, -540, 1920, 1080);
                break;
        }
        dimmer = new Image();
        borderPanel = new Table();
        backgroundPanel = new Table();
        contentTable = new Table();

        buildDimmer();
        buildLayout();
        buildContent();

        addActor(dimmer);
        addActor(borderPanel);
        addActor(backgroundPanel);
        addActor(contentTable);

        // Called last, after all four children are added. MessageMenu.setMessage later shows
        // it.
        setVisible(false);
    }
}
