package com.rennorio.battleconnect.menu;

import static com.rennorio.battleconnect.core.DimensionScaler.scaleDimension;

import java.util.ArrayList;

import com.badlogic.gdx.t.b_2;
import com.badlogic.gdx.v.a.k.c_2;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.k.m;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.BackgroundActor;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.ClickSoundButton;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class BlockSettingMenu extends BaseMenu {

    /**
     * Must be set before OK is pressed, because its onClick calls chooseVariant on this field
     * without a null check.
     */
    public BackgroundActor parentMenu;
    private ArrayList<h> optionLabels;

    public BlockSettingMenu(m assets) {
        super(assets);
    }

    @Override
    public void buildLayout() {
        int width, height, borderSize;
        width = scaleDimension(420);
        height = scaleDimension(315);
        borderSize = scaleDimension(2);

        e_2 titleBorder = new e_2(new l(Assets.rectTint).a(assets.a(GameConfig.colorDialogBorderName)));
        c_2 titleBorderCell = leftPanel.c(titleBorder);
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

        h dialogTitle = new h(Assets.bundle.get("block.setting"), titleStyle);

        h variant1Label = new h("", optionStyle);
        h variant2Label = new h("", optionStyle);
        h variant3Label = new h("", optionStyle);
        h variant4Label = new h("", optionStyle);
        h variant5Label = new h("", optionStyle);
        h variant6Label = new h("", optionStyle);
        h variant7Label = new h("", optionStyle);
        h variant8Label = new h("", optionStyle);

        // A label's position in this list is the option number that selectOption compares against
        // and stores in GameConfig.backgroundType.
        optionLabels = new ArrayList<>();
        optionLabels.add(variant1Label);
        optionLabels.add(variant2Label);
        optionLabels.add(variant3Label);
        optionLabels.add(variant4Label);
        optionLabels.add(variant5Label);
        optionLabels.add(variant6Label);
        optionLabels.add(variant7Label);
        optionLabels.add(variant8Label);

        e_2 rectTop = new e_2(new l(Assets.rectTint).a(b_2.e));

        // Button N shows bgPreview entry N-1 and selects option N-1, which matches the label at
        // the same list index.
        ClickSoundButton variant1Button = new ClickSoundButton(new l(Assets.bgPreview.get(0))) {
            @Override
            public void onClick() {
                selectOption(0);
            }
        };
        ClickSoundButton variant2Button = new ClickSoundButton(new l(Assets.bgPreview.get(1))) {
            @Override
            public void onClick() {
                selectOption(1);
            }
        };
        ClickSoundButton variant3Button = new ClickSoundButton(new l(Assets.bgPreview.get(2))) {
            @Override
            public void onClick() {
                selectOption(2);
            }
        };
        ClickSoundButton variant4Button = new ClickSoundButton(new l(Assets.bgPreview.get(3))) {
            @Override
            public void onClick() {
                selectOption(3);
            }
        };
        ClickSoundButton variant5Button = new ClickSoundButton(new l(Assets.bgPreview.get(4))) {
            @Override
            public void onClick() {
                selectOption(4);
            }
        };
        ClickSoundButton variant6Button = new ClickSoundButton(new l(Assets.bgPreview.get(5))) {
            @Override
            public void onClick() {
                selectOption(5);
            }
        };
        ClickSoundButton variant7Button = new ClickSoundButton(new l(Assets.bgPreview.get(6))) {
            @Override
            public void onClick() {
                selectOption(6);
            }
        };
        ClickSoundButton variant8Button = new ClickSoundButton(new l(Assets.bgPreview.get(7))) {
            @Override
            public void onClick() {
                selectOption(7);
            }
        };

        // By the time this runs, selectOption has already stored the choice. chooseVariant runs
        // before the menu is passed false.
        SoundButton okButton = new SoundButton(Assets.btnOk) {
            @Override
            public void onClick() {
                parentMenu.chooseVariant();
                BlockSettingMenu.this.b(false);
            }
        };

        contentTable.T().a((float) scaleDimension(36));
        contentTable.c(dialogTitle).b(4);
        c_2 separatorCell = contentTable.T();
        separatorCell.a((float) scaleDimension(1));
        separatorCell.d(scaleDimension(420));
        contentTable.c(rectTop).b(4);
        contentTable.T().a((float) scaleDimension(85));
        contentTable.c(variant1Button).d(scaleDimension(105));
        contentTable.c(variant2Button).d(scaleDimension(105));
        contentTable.c(variant3Button).d(scaleDimension(105));
        contentTable.c(variant4Button).d(scaleDimension(105));
        contentTable.T().a((float) scaleDimension(20));
        contentTable.c(variant1Label);
        contentTable.c(variant2Label);
        contentTable.c(variant3Label);
        contentTable.c(variant4Label);
        contentTable.T().a((float) scaleDimension(85));
        contentTable.c(variant5Button).d(scaleDimension(105));
        contentTable.c(variant6Button).d(scaleDimension(105));
        contentTable.c(variant7Button).d(scaleDimension(105));
        contentTable.c(variant8Button).d(scaleDimension(105));
        contentTable.T().a((float) scaleDimension(20));
        contentTable.c(variant5Label);
        contentTable.c(variant6Label);
        contentTable.c(variant7Label);
        contentTable.c(variant8Label);
        contentTable.T().a((float) scaleDimension(68));
        contentTable.c(okButton).b(4);

        // Marks the stored choice on open and writes the same value back to
        // GameConfig.backgroundType.
        selectOption(GameConfig.backgroundType);
    }

    /**
     * Marks exactly one label with the "selected" text and clears the rest. An index outside 0 to
     * 7 clears all eight labels but is still stored.
     */
    private void selectOption(int optionToSelect) {
        for (int i = 0; i < optionLabels.size(); i++) {
            if (i == optionToSelect) {
                optionLabels.get(i).a(Assets.bundle.get("selected"));
            } else {
                optionLabels.get(i).a("");
            }
        }
        GameConfig.backgroundType = optionToSelect;
    }
}
