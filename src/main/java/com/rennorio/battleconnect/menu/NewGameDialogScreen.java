package com.rennorio.battleconnect.menu;

import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Confirmation dialog for starting a new game. The cancel button closes it here, while backButton
 * gets no click handler in this class.
 */
public class NewGameDialogScreen extends BaseMenu {
    public SoundButton backButton;

    public NewGameDialogScreen(com.badlogic.gdx.v.a.k.m stage) {
        super(stage);
    }

    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(350);
        int height = DimensionScaler.scaleDimension(135);
        int border = DimensionScaler.scaleDimension(2);

        com.badlogic.gdx.v.a.k.e_2 leftBox = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBorderName)));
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
        com.badlogic.gdx.v.a.k.h.a_2 style = new com.badlogic.gdx.v.a.k.h.a_2(Assets.smallFont, com.badlogic.gdx.t.b_2.e);

        com.badlogic.gdx.v.a.k.h title = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("dialog.new.game.title"), style);
        title.a(assets.a(GameConfig.colorHeaderName));

        com.badlogic.gdx.v.a.k.h msg = new com.badlogic.gdx.v.a.k.h(Assets.bundle.get("dialog.new.game.content"), style);
        msg.a(assets.a(GameConfig.colorContentName));
        msg.a(2);

        com.badlogic.gdx.v.a.k.e_2 drawableLine = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(com.badlogic.gdx.t.b_2.e));

        // Shows btnCancel and does nothing but hide the dialog.
        SoundButton playButton = new SoundButton(Assets.btnCancel) {
            @Override
            public void onClick() {
                NewGameDialogScreen.this.b(false);
            }
        };

        backButton = new SoundButton(Assets.btnOk);

        // The values 36 + 30 + 1 + 68 add up to 135, the height used in buildLayout. Keep them in
        // step.
        contentTable.T().a((float) DimensionScaler.scaleDimension(36));
        // The 2 passed to b() on the rows above the last matches the two buttons placed in the
        // final row.
        contentTable.c(title).b(2);
        contentTable.T().a((float) DimensionScaler.scaleDimension(30));
        contentTable.c(msg).b(2);
        // The 350 matches width in buildLayout, which is passed to the same call on rightPanel.
        contentTable.T().a((float) DimensionScaler.scaleDimension(1)).d(DimensionScaler.scaleDimension(350));
        contentTable.c(drawableLine).b(2);
        contentTable.T().a((float) DimensionScaler.scaleDimension(68));
        contentTable.c(playButton);
        contentTable.c(backButton);
    }
}
