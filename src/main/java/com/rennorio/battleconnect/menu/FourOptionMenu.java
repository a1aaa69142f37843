/*
 * Builds a smaller picker with one row of four block previews, each showing the first frame of a
 * different block set, and a row of labels below marking the current choice. BaseMenu's
 * constructor drives buildLayout and buildContent before this class's constructor body runs. A
 * click stores its index in GameConfig.blockType straight away through selectOption, and OK only
 * hides the panel.
 */
package com.rennorio.battleconnect.menu;

import static com.rennorio.battleconnect.core.DimensionScaler.scaleDimension;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.ClickSoundButton;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class FourOptionMenu extends BaseMenu {

    /**
     * Set in buildContent during the superclass constructor. Adding an initializer here would
     * reset them to null after the build.
     */
    private Label firstOptionLabel, secondOptionLabel, thirdOptionLabel, fourthOptionLabel;

    public FourOptionMenu(Skin skin) {
        super(skin);
    }

    @Override
    public void buildLayout() {
        // Before scaling the panel is 420 by 210: four 105-wide columns, and rows of
        // 36+1+85+20+68.
        int width, height, borderSize;
        width = scaleDimension(420);
        height = scaleDimension(210);
        borderSize = scaleDimension(2);
        // The border is drawn 2 units wider on every side than the background, 424 by 214 before
        // scaling.
        Image border = new Image(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDialogBorderName)));
        Cell borderCell = borderPanel.add(border);
        borderCell.width(width + borderSize * 2);
        borderCell.height(height + borderSize * 2);
        Image background = new Image(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDialogBgName)));
        Cell backgroundCell = backgroundPanel.add(background);
        backgroundCell.width(width);
        backgroundCell.height(height);
    }

    @Override
    protected void buildDimmer() {
        // A Stack sizes every child to itself, so the dimmer fills the whole bounds set by
        // BaseMenu, tinted with the skin's dark overlay color.
        dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint).tint(skin.getColor(GameConfig.colorDarkOverlayName)));
    }

    @Override
    public void buildContent() {
        Label.LabelStyle titleStyle = new Label.LabelStyle(Assets.mediumFont, skin.getColor(GameConfig.colorHeaderName));
        // Uses the same small red style as the background picker; the text stays empty until
        // selectOption fills it.
        Label.LabelStyle optionStyle = new Label.LabelStyle(Assets.smallFont, Color.RED);

        Label dialogTitle = new Label(Assets.bundle.get("block.setting"), titleStyle);

        firstOptionLabel = new Label("", optionStyle);
        secondOptionLabel = new Label("", optionStyle);
        thirdOptionLabel = new Label("", optionStyle);
        fourthOptionLabel = new Label("", optionStyle);

        Image divider = new Image(new TextureRegionDrawable(Assets.rectTint).tint(Color.WHITE));

        // The buttons show frame 0 of block0 to block3 in turn, and each passes that same number,
        // 0 to 3, to selectOption.
        ClickSoundButton firstButton = new ClickSoundButton(new TextureRegionDrawable(Assets.block0.get(0))) {
            @Override
            public void onClick() {
                selectOption(0);
            }
        };
        ClickSoundButton secondButton = new ClickSoundButton(new TextureRegionDrawable(Assets.block1.get(0))) {
            @Override
            public void onClick() {
                selectOption(1);
            }
        };
        ClickSoundButton thirdButton = new ClickSoundButton(new TextureRegionDrawable(Assets.block2.get(0))) {
            @Override
            public void onClick() {
                selectOption(2);
            }
        };
        ClickSoundButton fourthButton = new ClickSoundButton(new TextureRegionDrawable(Assets.block3.get(0))) {
            @Override
            public void onClick() {
                selectOption(3);
            }
        };

        // Unlike BlockSettingMenu, OK makes no callback and only hides the menu. Each click has
        // already stored its choice through selectOption.
        SoundButton okButton = new SoundButton(Assets.btnOk) {
            @Override
            public void onClick() {
                FourOptionMenu.this.setVisible(false);
            }
        };

        // The title, divider and OK span all four columns. The cell returned by row() for the
        // divider row carries its 1-unit height and 420 width.
        contentTable.row().height(scaleDimension(36));
        contentTable.add(dialogTitle).colspan(4);
        Cell separatorCell = contentTable.row();
        separatorCell.height(scaleDimension(1));
        separatorCell.width(scaleDimension(420));
        contentTable.add(divider).colspan(4);
        contentTable.row().height(scaleDimension(85));
        contentTable.add(firstButton).width(scaleDimension(105));
        contentTable.add(secondButton).width(scaleDimension(105));
        contentTable.add(thirdButton).width(scaleDimension(105));
        contentTable.add(fourthButton).width(scaleDimension(105));
        contentTable.row().height(scaleDimension(20));
        contentTable.add(firstOptionLabel);
        contentTable.add(secondOptionLabel);
        contentTable.add(thirdOptionLabel);
        contentTable.add(fourthOptionLabel);
        contentTable.row().height(scaleDimension(68));
        contentTable.add(okButton).colspan(4);

        // Shows the stored block type as selected when the menu is built, and writes the same
        // value back.
        selectOption(GameConfig.blockType);
    }

    /**
     * Puts the localized "selected" text on one label, blanks the other three, then stores the raw
     * argument in GameConfig.blockType.
     */
    private void selectOption(int optionNumber) {
        switch (optionNumber) {
            case 0:
                firstOptionLabel.setText(Assets.bundle.get("selected"));
                secondOptionLabel.setText("");
                thirdOptionLabel.setText("");
                fourthOptionLabel.setText("");
                break;
            case 1:
                firstOptionLabel.setText("");
                secondOptionLabel.setText(Assets.bundle.get("selected"));
                thirdOptionLabel.setText("");
                fourthOptionLabel.setText("");
                break;
            case 2:
                firstOptionLabel.setText("");
                secondOptionLabel.setText("");
                thirdOptionLabel.setText(Assets.bundle.get("selected"));
                fourthOptionLabel.setText("");
                break;
            // Catches 3 and any other value. For example, 7 or -1 marks the fourth label, and 7 or
            // -1 is what gets stored.
            default:
                firstOptionLabel.setText("");
                secondOptionLabel.setText("");
                thirdOptionLabel.setText("");
                fourthOptionLabel.setText(Assets.bundle.get("selected"));
                break;
        }
        GameConfig.blockType = optionNumber;
    }
}
