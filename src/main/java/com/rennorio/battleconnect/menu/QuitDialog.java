package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.t.b_2;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.k.m;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * The dialog's size, header and content come from three BaseMenu builder overrides.
 */
public class QuitDialog extends BaseMenu {

	public SoundButton confirmButton;
	public SoundButton cancelButton;

	/**
	 * skin is passed straight to BaseMenu; this class keeps no reference of its own.
	 */
	public QuitDialog(m skin) {
		super(skin);
	}

	@Override
	public void buildLayout() {
		int width = DimensionScaler.scaleDimension(350);
		int height = DimensionScaler.scaleDimension(135);
		int bw = DimensionScaler.scaleDimension(2);

		// The border is bw larger than the panel on every side. If scaleDimension returned its
		// input, that gives 350 + 2*2 = 354 by 135 + 2*2 = 139.
		e_2 border = new e_2(new l(Assets.rectTint)
				.a(assets.a(GameConfig.colorDialogBorderName)));
		leftPanel.c(border).d(width + bw * 2).a((float) (height + bw * 2));

		e_2 frame = new e_2(new l(Assets.rectTint).
				a(assets.a(GameConfig.colorDialogBgName)));
		rightPanel.c(frame).d(width).a((float) height);
	}

	@Override
	protected void buildHeader() {
		// The header takes the tinted drawable itself, not an image
		titleBar.a(new l(Assets.rectTint)
				.a(assets.a(GameConfig.colorDarkOverlayName)));
	}

	@Override
	public void buildContent() {
		h.a_2 headerStyle = new h.a_2(Assets.smallFont, b_2.e);
		h headerText = new h(Assets.bundle.get("dialog.quit.title"),
				headerStyle);
		headerText.a(assets.a(GameConfig.colorHeaderName));

		h content = new h(Assets.bundle.get("dialog.quit.content"), headerStyle);
		content.a(assets.a(GameConfig.colorContentName));
		content.a(2);

		e_2 bar = new e_2(new l(
				Assets.rectTint).a(b_2.e));

		// Neither button sets onClick here, so the public fields are the only way to give them
		// behaviour.
		cancelButton = new SoundButton(Assets.btnCancel);
		confirmButton = new SoundButton(Assets.btnOk);

		// Row heights 36 + 30 + 1 + 68 add up to 135, the panel height set in buildLayout. Change
		// them together.
		contentTable.T().a(
				(float) DimensionScaler.scaleDimension(36));
		contentTable.c(headerText).b(2);
		contentTable.T() .a(
				(float) DimensionScaler.scaleDimension(30));
		contentTable.c(content).b(2);
		// The row is one unit high and 350 wide, the same width as the panel, so the bar spans it
		// as a separator.
		contentTable.T().a(
				(float) DimensionScaler.scaleDimension(1))
				.d(DimensionScaler.scaleDimension(350));
		contentTable.c(bar).b(2);
		contentTable.T()
				.a((float) DimensionScaler.scaleDimension(68));
		contentTable.c(cancelButton);
		contentTable.c(confirmButton);
	}
}
