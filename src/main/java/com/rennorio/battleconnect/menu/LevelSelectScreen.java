package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.utils.g0;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.model.GameMode;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * Shows a level number with a picture. setLevel fills both and then shows the dialog.
 */
public class LevelSelectScreen extends BaseMenu {
    public SoundButton okButton;

    private com.badlogic.gdx.v.a.k.h levelLabel;

    private com.badlogic.gdx.v.a.k.e_2 levelImage;

    public LevelSelectScreen(com.badlogic.gdx.v.a.k.m stage) {
        super(stage);
    }

    @Override
    public void buildLayout() {
        int width = DimensionScaler.scaleDimension(360);
        int height = DimensionScaler.scaleDimension(280);
        int border = DimensionScaler.scaleDimension(2);

        // Left Panel (Border)
        com.badlogic.gdx.v.a.k.e_2 leftBox = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBorderName)));
        leftPanel.c(leftBox).d(width + border * 2).a((float) (height + border * 2));

        // Right Panel (Background)
        com.badlogic.gdx.v.a.k.e_2 rightBox = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.rectTint)
                .a(assets.a(GameConfig.colorDialogBgName)));
        rightPanel.c(rightBox).d(width).a((float) height);
    }

    @Override
    protected void buildHeader() {
        // No title bar background for this screen
    }

    @Override
    public void buildContent() {
        com.badlogic.gdx.v.a.k.h.a_2 style = new com.badlogic.gdx.v.a.k.h.a_2(Assets.mediumFont,
                assets.a(GameConfig.colorHeaderName));
        // Empty until setLevel runs. levelLabel and levelImage are assigned only here, so setLevel
        // depends on buildContent having run first.
        levelLabel = new com.badlogic.gdx.v.a.k.h("", style);

        levelImage = new com.badlogic.gdx.v.a.k.e_2(new com.badlogic.gdx.v.a.l.l(Assets.help.get(0)));
        levelImage.a(g0.d);

        okButton = new SoundButton(Assets.btnOk);

        // The values 44 + 160 + 76 sum to 280, the height from buildLayout.
        contentTable.T().a((float) DimensionScaler.scaleDimension(44));
        contentTable.c(levelLabel);
        contentTable.T().a((float) DimensionScaler.scaleDimension(160));
        contentTable.c(levelImage);
        contentTable.T().a((float) DimensionScaler.scaleDimension(76));
        contentTable.c(okButton);
    }

    /**
     * In ADVANCE and RELAX, the image is help entry level - 1, so level must be at least 1 and no
     * larger than the size of Assets.help. For example, level 3 uses index 2.
     */
    public void setLevel(int level) {
        levelLabel.a(Assets.bundle.format("level", Integer.valueOf(level)));
        if (GameConfig.gameMode == GameMode.ADVANCE || GameConfig.gameMode == GameMode.RELAX) {
            levelImage.a(new com.badlogic.gdx.v.a.l.l(Assets.help.get((level - 1))));
        } else {
            // Other modes map only levels 2 to 7: levels 2 to 5 use level - 1, 6 uses index 9 and
            // 7 uses index 16. Any other level, 1 included, keeps whatever image was set before,
            // which is index 0 on first use.
            switch (level) {
                case 2:
                case 3:
                case 4:
                case 5: {
                    levelImage.a(new com.badlogic.gdx.v.a.l.l(Assets.help.get((level - 1))));
                    break;
                }
                case 6: {
                    levelImage.a(new com.badlogic.gdx.v.a.l.l(Assets.help.get(9)));
                    break;
                }
                case 7: {
                    levelImage.a(new com.badlogic.gdx.v.a.l.l(Assets.help.get(16)));
                    break;
                }
            }
        }
        // Runs after the label and image are updated, so the dialog opens with the new level's
        // content.
        b(true);
    }
}
