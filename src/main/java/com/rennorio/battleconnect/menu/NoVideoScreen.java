package com.rennorio.battleconnect.menu;

import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Notice dialog with a single OK button that closes it.
 */
public class NoVideoScreen extends BaseMenu {
    public NoVideoScreen(com.badlogic.gdx.v.a.k.m stage) {
        super(stage);
    }

    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(220);
        int height = DimensionScaler.scaleDimension(124);
        int border = DimensionScaler.scaleDimension(2);

        com.badlogic.gdx.v.a.k.e_2 leftBox = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBorderName)));
        // With a scale of 1 the border box is 224 by 128, four larger in each dimension than the
        // 220 by 124 background.
        leftPanel.c(leftBox).d(width + border * 2).a((float) (height + border * 2));

        com.badlogic.gdx.v.a.k.e_2 rightBox = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBgName)));
        rightPanel.c(rightBox).d(width).a((float) height);
    }

    @Override
    protected void buildHeader() {
        titleBar.a(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        com.badlogic.gdx.v.a.k.h.a_2 style = new com.badlogic.gdx.v.a.k.h.a_2(Assets.mediumFont,
                assets.a(GameConfig.colorHeaderName));

        com.badlogic.gdx.v.a.k.h msg = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("no.video.found"), style);
        msg.a(1); // Center align

        // No field keeps this button, so its own onClick is the only way to close the dialog from
        // this class.
        SoundButton okButton = new SoundButton(Assets.btnOk) {
            @Override
            public void onClick() {
                NoVideoScreen.this.b(false);
            }
        };

        contentTable.c(msg).b((float) DimensionScaler.scaleDimension(20));
        contentTable.T();
        contentTable.c(okButton);
    }
}
