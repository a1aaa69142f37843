/*
 * Builds a modal picker of eight background previews in two rows of four, with a label under each
 * that shows the localized "selected" text for the current choice. BaseMenu's constructor calls
 * buildLayout and buildContent, so the panel and every widget exist before this class's own
 * constructor body runs. A click on a preview calls selectOption, which rewrites all the labels
 * and stores the index in the shared GameConfig.backgroundType straight away. OK then calls
 * chooseVariant on the background field and hides the menu.
 */
package com.rennorio.battleconnect.menu;

import static com.rennorio.battleconnect.core.DimensionScaler.scaleDimension;

import java.util.ArrayList;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.BackgroundActor;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.ClickSoundButton;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class BlockSettingMenu extends BaseMenu {

    /**
     * Nothing in this class assigns this field, but the OK handler calls chooseVariant on it, so
     * it must hold an actor before OK is clicked.
     */
    public BackgroundActor background;
    /**
     * Assigned in buildContent while the superclass constructor runs. An initializer here would
     * replace the list after the build, leaving it out of step with the labels in the table.
     */
    private ArrayList<Label> optionLabels;

    public BlockSettingMenu(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        // Panel size before scaling is 420 wide, to fit four 105-wide columns, and 315 high, to
        // match the content rows 36+1+85+20+85+20+68.
        int width, height, borderSize;
        width = scaleDimension(420);
        height = scaleDimension(315);
        borderSize = scaleDimension(2);

        // The border is 2 units larger on each side than the fill, e.g. 424 by 319 before scaling,
        // so it shows as a frame around the background drawn over it.
        Image border = new Image(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDialogBorderName)));
        Cell borderCell = borderPanel.add(border);
        borderCell.width(width + borderSize * 2);
        borderCell.height(height + borderSize * 2);

        // This is a local Image that shadows the background field; the field is left untouched
        // here.
        Image background = new Image(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDialogBgName)));
        Cell backgroundCell = backgroundPanel.add(background);
        backgroundCell.width(width);
        backgroundCell.height(height);
    }

    @Override
    protected void buildDimmer() {
        dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle titleStyle = new Label.LabelStyle(Assets.mediumFont, skin.getColor(GameConfig.colorHeaderName));
        // Labels start empty, and red text appears only on the label that selectOption marks.
        Label.LabelStyle optionStyle = new Label.LabelStyle(Assets.smallFont, Color.RED);

        Label dialogTitle = new Label(Assets.bundle.get("block.setting"), titleStyle);

        Label variant1Label = new Label("", optionStyle);
        Label variant2Label = new Label("", optionStyle);
        Label variant3Label = new Label("", optionStyle);
        Label variant4Label = new Label("", optionStyle);
        Label variant5Label = new Label("", optionStyle);
        Label variant6Label = new Label("", optionStyle);
        Label variant7Label = new Label("", optionStyle);
        Label variant8Label = new Label("", optionStyle);

        // List order must match the button indices 0 to 7, because selectOption treats its
        // argument as an index into this list.
        optionLabels = new ArrayList<>();
        optionLabels.add(variant1Label);
        optionLabels.add(variant2Label);
        optionLabels.add(variant3Label);
        optionLabels.add(variant4Label);
        optionLabels.add(variant5Label);
        optionLabels.add(variant6Label);
        optionLabels.add(variant7Label);
        optionLabels.add(variant8Label);

        Image divider = new Image(new TextureRegionDrawable(Assets.rectTint).tint(Color.WHITE));

        // Each preview shows slot i of Assets.bgPreview and passes that same i, so the stored
        // background type matches the picture clicked.
        ClickSoundButton variant1Button = new ClickSoundButton(new TextureRegionDrawable(Assets.bgPreview.get(0))) {
            @Override
            public void onClick() {
                selectOption(0);
            }
        };
        ClickSoundButton variant2Button = new ClickSoundButton(new TextureRegionDrawable(Assets.bgPreview.get(1))) {
            @Override
            public void onClick() {
                selectOption(1);
            }
        };
        ClickSoundButton variant3Button = new ClickSoundButton(new TextureRegionDrawable(Assets.bgPreview.get(2))) {
            @Override
            public void onClick() {
                selectOption(2);
            }
        };
        ClickSoundButton variant4Button = new ClickSoundButton(new TextureRegionDrawable(Assets.bgPreview.get(3))) {
            @Override
            public void onClick() {
                selectOption(3);
            }
        };
        ClickSoundButton variant5Button = new ClickSoundButton(new TextureRegionDrawable(Assets.bgPreview.get(4))) {
            @Override
            public void onClick() {
                selectOption(4);
            }
        };
        ClickSoundButton variant6Button = new ClickSoundButton(new TextureRegionDrawable(Assets.bgPreview.get(5))) {
            @Override
            public void onClick() {
                selectOption(5);
            }
        };
        ClickSoundButton variant7Button = new ClickSoundButton(new TextureRegionDrawable(Assets.bgPreview.get(6))) {
            @Override
            public void onClick() {
                selectOption(6);
            }
        };
        ClickSoundButton variant8Button = new ClickSoundButton(new TextureRegionDrawable(Assets.bgPreview.get(7))) {
            @Override
            public void onClick() {
                selectOption(7);
            }
        };

        // By the time this runs, selectOption has already stored the choice. chooseVariant runs
        // before the menu is hidden.
        SoundButton okButton = new SoundButton(Assets.btnOk) {
            @Override
            public void onClick() {
                background.chooseVariant();
                BlockSettingMenu.this.setVisible(false);
            }
        };

        // The title, divider and OK use colspan 4, so they span the full 420-wide grid of four
        // columns.
        contentTable.row().height(scaleDimension(36));
        contentTable.add(dialogTitle).colspan(4);
        // row() returns the defaults cell for the new row, so this height and width apply to the
        // divider cell added next.
        Cell separatorCell = contentTable.row();
        separatorCell.height(scaleDimension(1));
        separatorCell.width(scaleDimension(420));
        contentTable.add(divider).colspan(4);
        contentTable.row().height(scaleDimension(85));
        contentTable.add(variant1Button).width(scaleDimension(105));
        contentTable.add(variant2Button).width(scaleDimension(105));
        contentTable.add(variant3Button).width(scaleDimension(105));
        contentTable.add(variant4Button).width(scaleDimension(105));
        contentTable.row().height(scaleDimension(20));
        contentTable.add(variant1Label);
        contentTable.add(variant2Label);
        contentTable.add(variant3Label);
        contentTable.add(variant4Label);
        contentTable.row().height(scaleDimension(85));
        contentTable.add(variant5Button).width(scaleDimension(105));
        contentTable.add(variant6Button).width(scaleDimension(105));
        contentTable.add(variant7Button).width(scaleDimension(105));
        contentTable.add(variant8Button).width(scaleDimension(105));
        contentTable.row().height(scaleDimension(20));
        contentTable.add(variant5Label);
        contentTable.add(variant6Label);
        contentTable.add(variant7Label);
        contentTable.add(variant8Label);
        contentTable.row().height(scaleDimension(68));
        contentTable.add(okButton).colspan(4);

        // Marks the stored background as selected when the menu is built, and writes the same
        // value back to GameConfig.
        selectOption(GameConfig.backgroundType);
    }

    /**
     * Blanks every label except the one at optionToSelect and records the index at once, so the
     * choice holds even if OK is never pressed. A value outside 0 to 7, e.g. 8, leaves all eight
     * labels blank but is still stored.
     */
    private void selectOption(int optionToSelect) {
        for (int i = 0; i < optionLabels.size(); i++) {
            if (i == optionToSelect) {
                optionLabels.get(i).setText(Assets.bundle.get("selected"));
            } else {
                optionLabels.get(i).setText("");
            }
        }
        GameConfig.backgroundType = optionToSelect;
    }
}
