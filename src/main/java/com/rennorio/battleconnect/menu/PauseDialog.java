package com.rennorio.battleconnect.menu;

import java.util.Locale;

import com.badlogic.gdx.t.b_2;
import com.badlogic.gdx.v.a.k.c_2;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.k.q;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.screens.LoadingScreen;
import com.rennorio.battleconnect.state.GameData;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class PauseDialog extends BaseMenu {

	private GameApp game;
	public SoundButton restartButton;

	public PauseDialog(GameApp game) {
		super(game.skin);
		this.game = game;
	}

	@Override
	public void buildLayout() {
		int width = DimensionScaler.scaleDimension(350);
		// 211 is the content rows below, 60 + 72 + 1 + 68 = 201, plus the 10 passed on the info
		// cell. Keep them in step.
		int height = DimensionScaler.scaleDimension(211);
		int bw = DimensionScaler.scaleDimension(2);

		e_2 border = new e_2(new l(Assets.rectTint).a(
				assets.a(GameConfig.colorDialogBorderName)));
		leftPanel.c(border).d(width + bw * 2).a((float) (height + bw * 2));

		e_2 frame = new e_2(new l(Assets.rectTint).a(
				assets.a(GameConfig.colorDialogBgName)));
		rightPanel.c(frame).d(width).a((float) height);
	}

	@Override
	protected void buildHeader() {
		// The header takes the tinted drawable itself, not an image
		titleBar.a(new l(Assets.rectTint).a(
				assets.a(GameConfig.colorDarkOverlayName)));
	}

	@Override
	public void buildContent() {

		h.a_2 titleStyle = new h.a_2(Assets.mediumFont,
				assets.a(GameConfig.colorHeaderName));
		h.a_2 contentStyle = new h.a_2(Assets.smallFont,
				assets.a(GameConfig.colorContentName));

		h title = new h(Assets.bundle
				.get("dialog.resume.title"), titleStyle);
		title.c(true);
		title.a(1);

		// Three rows of label, colon and value. Every label cell is 144 wide and every value cell
		// 80, so the colons line up in one column.
		q info = new q();
		info.T().a((float) DimensionScaler.scaleDimension(24));

		h modeLabel = new h(Assets.bundle.get("game.mode"), contentStyle);
		c_2 c = info.c(modeLabel);
		c.d(DimensionScaler.scaleDimension(144));

		h modeDots = new h(":", contentStyle);
		c = info.c(modeDots);

		// The key comes from the lowercased mode name: a mode named CLASSIC would look up
		// mode.classic. Each mode needs such an entry in the bundle.
		String modeText = Assets.bundle.get("mode."
				+ GameData.gameMode.toString().toLowerCase(Locale.ROOT));
		h modeValue = new h(modeText, contentStyle);
		modeValue.a(16);

		c = info.c(modeValue);
		c.d(DimensionScaler.scaleDimension(80));

		info.T().a((float) DimensionScaler.scaleDimension(24));

		h levelLabel = new h(Assets.bundle
				.get("current.level"), contentStyle);
		c = info.c(levelLabel);
		c.d(DimensionScaler.scaleDimension(144));

		h levelDots = new h(":", contentStyle);
		c = info.c(levelDots);

		// Level and score are turned into strings once, when the content is built. Later changes
		// to GameData do not reach these texts.
		h levelValue = new h(String.valueOf(GameData.level),
				contentStyle);
		levelValue.a(16);

		c = info.c(levelValue);
		c.d(DimensionScaler.scaleDimension(80));

		info.T().a((float) DimensionScaler.scaleDimension(24));

		h scoreLabel = new h(Assets.bundle
				.get("current.score"), contentStyle);
		c = info.c(scoreLabel);
		c.d(DimensionScaler.scaleDimension(144));

		h scoreDots = new h(":", contentStyle);
		c = info.c(scoreDots);

		h scoreValue = new h(String.valueOf(GameData.score),
				contentStyle);
		scoreValue.a(16);

		c = info.c(scoreValue);
		c.d(DimensionScaler.scaleDimension(80));

		e_2 bar = new e_2(new l(Assets.rectTint).a(b_2.e));

		// Resume hides the dialog and sets fullscreenEnabled before the screen is switched to
		// LoadingScreen with 2.
		SoundButton resumeButton = new SoundButton(Assets.btnContinue) {

			@Override
			public void onClick() {
				PauseDialog.this.b(false);
				GameConfig.fullscreenEnabled = true;
				game.setScreen(new LoadingScreen(game, 2));
			}
		};
		// Restart sets no onClick here; it is public so the owner can attach one.
		restartButton = new SoundButton(Assets.btnNew);

		contentTable.T().a(
				(float) DimensionScaler.scaleDimension(60));
		c = contentTable.c(title);
		c.b(2);
		c.d(DimensionScaler.scaleDimension(340));
		contentTable.T().a(
				(float) DimensionScaler.scaleDimension(72));
		c = contentTable.c(info);
		c.b(2);
		c.b((float) DimensionScaler.scaleDimension(10));
		// This is a one-unit row, 350 wide like the panel, holding the separator bar.
		contentTable.T().a((float) DimensionScaler.scaleDimension(1)).d(DimensionScaler.scaleDimension(350));
		contentTable.c(bar).b(2);
		contentTable.T().a((float) DimensionScaler.scaleDimension(68));
		contentTable.c(restartButton);
		contentTable.c(resumeButton);
	}
}
