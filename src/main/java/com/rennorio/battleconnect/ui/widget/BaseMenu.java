package com.rennorio.battleconnect.ui.widget;

import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.m;
import com.badlogic.gdx.v.a.k.p;
import com.badlogic.gdx.v.a.k.q;
import com.rennorio.battleconnect.core.GameConfig;

public abstract class BaseMenu extends p {

    protected e_2 titleBar;
    protected q leftPanel;
    protected q rightPanel;
    protected q contentTable;
    protected m assets;

    public abstract void buildLayout();

    protected abstract void buildHeader();

    public abstract void buildContent();

    public BaseMenu(m assets) {
        this.assets = assets;
        // Bounds centred on the origin, sized to the reference resolution
        switch (GameConfig.referenceWidth) {
            // The width is about 16:9 of the height: 480 * 16 / 9 = 853.3, taken as 854, and x
            // starts at half of that negated, -427.
            case 480:
                b(-427, -240, 854, 480);
                break;
            case 720:
                b(-640, -360, 1280, 720);
                break;
            default:
                b(-960, -540, 1920, 1080);
                break;
        }
        titleBar = new e_2();
        leftPanel = new q();
        rightPanel = new q();
        contentTable = new q();

        // These overridable methods run inside this constructor, before any subclass field
        // initializers. Their results must be kept in fields that have no initializer, or they
        // would be overwritten afterwards.
        buildHeader();
        buildLayout();
        buildContent();

        b(titleBar);
        b(leftPanel);
        b(rightPanel);
        b(contentTable);

        // Called last, after all four children are added. MessageMenu.setMessage later passes
        // true.
        b(false);
    }
}
