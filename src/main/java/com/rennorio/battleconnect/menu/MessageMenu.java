package com.rennorio.battleconnect.menu;

import static com.rennorio.battleconnect.core.DimensionScaler.scaleDimension;

import com.badlogic.gdx.t.b_2;
import com.badlogic.gdx.v.a.k.c_2;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.k.m;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;

public class MessageMenu extends BaseMenu {

    private h messageLabel;

    public MessageMenu(m assets) {
        super(assets);
    }

    @Override
    public void buildLayout() {
        int width, height, borderSize;
        width = scaleDimension(330);
        height = scaleDimension(90);
        borderSize = scaleDimension(2);
        e_2 titleBorder = new e_2(new l(Assets.rectTint).a(assets.a(GameConfig.colorDialogBorderName)));
        c_2 titleBorderCell = leftPanel.c(titleBorder);
        // The border cell is the content size plus borderSize on each side. With scaled values of
        // 330, 90 and 2 that is 334 by 94.
        titleBorderCell.d(width + borderSize * 2);
        titleBorderCell.a((float) (height + borderSize * 2));

        e_2 titleRect = new e_2(new l(Assets.rectTint).a(new b_2(0xFF3E39FF)));
        c_2 titleRectCell = rightPanel.c(titleRect);
        titleRectCell.d(width);
        titleRectCell.a((float) height);
    }

    @Override
    protected void buildHeader() {
        titleBar.a(new l(Assets.rectTint).a(assets.a(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        h.a_2 messageLabelStyle = new h.a_2(Assets.smallFont, b_2.e);
        // Starts empty and is only assigned here, so setMessage can only be used once construction
        // has finished.
        messageLabel = new h("", messageLabelStyle);
        messageLabel.a(1);

        contentTable.c(messageLabel).a(1);
    }

    /**
     * Passes true, where the BaseMenu constructor passed false.
     */
    public void setMessage(String message) {
        messageLabel.a(message);
        b(true);
    }
}
