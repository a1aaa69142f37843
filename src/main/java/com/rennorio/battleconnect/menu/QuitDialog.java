/*
 * Shows a quit confirmation as a BaseMenu: a 135-unit-high tinted frame with a border, a dark
 * dimmer, then a header, a message line, a white divider and two buttons. Neither button is given
 * a click action here. confirmButton and cancelButton are public and stay null until buildContent
 * runs, so any code that wires them has to run after that.
 */
package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * The dialog's size, dimmer and content come from three BaseMenu builder overrides.
 */
public class QuitDialog extends BaseMenu {

	public SoundButton confirmButton;
	public SoundButton cancelButton;

	public QuitDialog(Skin skin) {
		super(skin);
	}

	@Override
	public void buildLayout() {
		int width = DimensionScaler.scaleDimension(350);
		int height = DimensionScaler.scaleDimension(135);
		int bw = DimensionScaler.scaleDimension(2);

		// The border is 2*bw wider and taller than the frame, so with bw of 2 a 354 by 139 border
		// frames a 350 by 135 background.
		Image border = new Image(new TextureRegionDrawable(Assets.rectTint)
				.tint(skin.getColor(GameConfig.colorDialogBorderName)));
		borderPanel.add(border).width(width + bw * 2).height(height + bw * 2);

		Image frame = new Image(new TextureRegionDrawable(Assets.rectTint).
				tint(skin.getColor(GameConfig.colorDialogBgName)));
		backgroundPanel.add(frame).width(width).height(height);
	}

	@Override
	protected void buildDimmer() {
		dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint)
				.tint(skin.getColor(GameConfig.colorDarkOverlayName)));
	}

	@Override
	public void buildContent() {
		// The style uses a white font colour, and each label is then tinted with setColor. Because
		// the actor colour multiplies the white font colour, the header and the message come out
		// in their own skin colours while sharing one style.
		Label.LabelStyle headerStyle = new Label.LabelStyle(Assets.smallFont, Color.WHITE);
		Label headerText = new Label(Assets.bundle.get("dialog.quit.title"),
				headerStyle);
		headerText.setColor(skin.getColor(GameConfig.colorHeaderName));

		Label content = new Label(Assets.bundle.get("dialog.quit.content"), headerStyle);
		content.setColor(skin.getColor(GameConfig.colorContentName));
		// Top alignment keeps the message at the top of its 30-unit row rather than centred in it.
		content.setAlignment(Align.top);

		Image bar = new Image(new TextureRegionDrawable(
				Assets.rectTint).tint(Color.WHITE));

		cancelButton = new SoundButton(Assets.btnCancel);
		confirmButton = new SoundButton(Assets.btnOk);

		contentTable.row().height(
				DimensionScaler.scaleDimension(36));
		contentTable.add(headerText).colspan(2);
		contentTable.row() .height(
				DimensionScaler.scaleDimension(30));
		contentTable.add(content).colspan(2);
		// A 1-unit-high row at the full 350 width makes the white image a divider line.
		contentTable.row().height(
				DimensionScaler.scaleDimension(1))
				.width(DimensionScaler.scaleDimension(350));
		contentTable.add(bar).colspan(2);
		contentTable.row()
				.height(DimensionScaler.scaleDimension(68));
		// Cancel goes in the left cell and OK in the right.
		contentTable.add(cancelButton);
		contentTable.add(confirmButton);
	}
}
