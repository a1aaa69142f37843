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
import com.rennorio.battleconnect.ui.widget.ClickSoundButton;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class FourOptionMenu extends BaseMenu {

    private h firstOptionLabel, secondOptionLabel, thirdOptionLabel, fourthOptionLabel;

    public FourOptionMenu(m assets) {
        super(assets);
    }

    @Override
    public void buildLayout() {
        int width, height, borderSize;
        width = scaleDimension(420);
        height = scaleDimension(210);
        borderSize = scaleDimension(2);
        e_2 titleBorder = new e_2(new l(Assets.rectTint).a(assets.a(GameConfig.colorDialogBorderName)));
        c_2 titleBorderCell = leftPanel.c(titleBorder);
        // With unscaled values this is 420 + 2 * 2 = 424 wide and 210 + 2 * 2 = 214 high.
        titleBorderCell.d(width + borderSize * 2);
        titleBorderCell.a((float) (height + borderSize * 2));
        e_2 titleRect = new e_2(new l(Assets.rectTint).a(assets.a(GameConfig.colorDialogBgName)));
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
        h.a_2 titleStyle = new h.a_2(Assets.mediumFont, assets.a(GameConfig.colorHeaderName));
        h.a_2 optionStyle = new h.a_2(Assets.smallFont, b_2.E);

        // Uses the same bundle key for its title as BlockSettingMenu.
        h dialogTitle = new h(Assets.bundle.get("block.setting"), titleStyle);

        firstOptionLabel = new h("", optionStyle);
        secondOptionLabel = new h("", optionStyle);
        thirdOptionLabel = new h("", optionStyle);
        fourthOptionLabel = new h("", optionStyle);

        e_2 rectTop = new e_2(new l(Assets.rectTint).a(b_2.e));

        // Each button shows entry 0 of one of block0 to block3. Its index is the value stored in
        // GameConfig.blockType.
        ClickSoundButton firstButton = new ClickSoundButton(new l(Assets.block0.get(0))) {
            @Override
            public void onClick() {
                selectOption(0);
            }
        };
        ClickSoundButton secondButton = new ClickSoundButton(new l(Assets.block1.get(0))) {
            @Override
            public void onClick() {
                selectOption(1);
            }
        };
        ClickSoundButton thirdButton = new ClickSoundButton(new l(Assets.block2.get(0))) {
            @Override
            public void onClick() {
                selectOption(2);
            }
        };
        ClickSoundButton fourthButton = new ClickSoundButton(new l(Assets.block3.get(0))) {
            @Override
            public void onClick() {
                selectOption(3);
            }
        };

        // Unlike BlockSettingMenu, OK makes no callback and only passes false. Each click has
        // already stored its choice through selectOption.
        SoundButton okButton = new SoundButton(Assets.btnOk) {
            @Override
            public void onClick() {
                FourOptionMenu.this.b(false);
            }
        };

        contentTable.T().a((float) scaleDimension(36));
        contentTable.c(dialogTitle).b(4);
        c_2 separatorCell = contentTable.T();
        separatorCell.a((float) scaleDimension(1));
        separatorCell.d(scaleDimension(420));
        contentTable.c(rectTop).b(4);
        contentTable.T().a((float) scaleDimension(85));
        contentTable.c(firstButton).d(scaleDimension(105));
        contentTable.c(secondButton).d(scaleDimension(105));
        contentTable.c(thirdButton).d(scaleDimension(105));
        contentTable.c(fourthButton).d(scaleDimension(105));
        contentTable.T().a((float) scaleDimension(20));
        contentTable.c(firstOptionLabel);
        contentTable.c(secondOptionLabel);
        contentTable.c(thirdOptionLabel);
        contentTable.c(fourthOptionLabel);
        contentTable.T().a((float) scaleDimension(68));
        contentTable.c(okButton).b(4);

        // Marks the stored block type on open. A value above 3 or below 0 falls into the last
        // case.
        selectOption(GameConfig.blockType);
    }

    private void selectOption(int optionNumber) {
        switch (optionNumber) {
            case 0:
                firstOptionLabel.a(Assets.bundle.get("selected"));
                secondOptionLabel.a("");
                thirdOptionLabel.a("");
                fourthOptionLabel.a("");
                break;
            case 1:
                firstOptionLabel.a("");
                secondOptionLabel.a(Assets.bundle.get("selected"));
                thirdOptionLabel.a("");
                fourthOptionLabel.a("");
                break;
            case 2:
                firstOptionLabel.a("");
                secondOptionLabel.a("");
                thirdOptionLabel.a(Assets.bundle.get("selected"));
                fourthOptionLabel.a("");
                break;
            // Covers 3 and every other value. An out-of-range number marks the fourth label, yet
            // it is still stored unchanged in GameConfig.blockType.
            default:
                firstOptionLabel.a("");
                secondOptionLabel.a("");
                thirdOptionLabel.a("");
                fourthOptionLabel.a(Assets.bundle.get("selected"));
                break;
        }
        GameConfig.blockType = optionNumber;
    }
}
