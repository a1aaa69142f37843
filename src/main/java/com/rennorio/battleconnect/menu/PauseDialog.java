/*
 * Builds a pause dialog on the panels inherited from BaseMenu: a tinted border and background, a
 * dark dimmer, and a content table holding a title, a three-row summary of mode, level and score,
 * a white divider and two buttons. Each builder fills one inherited container (borderPanel,
 * backgroundPanel, dimmer, contentTable), so those must exist when the builder runs. The summary
 * values are read from GameData once, when buildContent runs, and nothing here refreshes them. The
 * resume button gets its click action here, while the public restartButton is given none.
 */
package com.rennorio.battleconnect.menu;

import java.util.Locale;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.screens.LoadingScreen;
import com.rennorio.battleconnect.state.GameData;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class PauseDialog extends BaseMenu {

	/**
	 * Kept so that the resume button's click can switch the application's screen.
	 */
	private GameApp game;
	public SoundButton restartButton;

	public PauseDialog(GameApp game) {
		// The skin is read from game, so game must not be null.
		super(game.skin);
		this.game = game;
	}

	@Override
	public void buildLayout() {
		// The border cell is bw larger than the frame on every side. For example, if
		// scaleDimension returned its argument unchanged, a 354 by 214 border would sit around a
		// 350 by 211 frame, leaving a 2-unit edge showing.
		int width = DimensionScaler.scaleDimension(350);
		int height = DimensionScaler.scaleDimension(211);
		int bw = DimensionScaler.scaleDimension(2);

		Image border = new Image(new TextureRegionDrawable(Assets.rectTint).tint(
				skin.getColor(GameConfig.colorDialogBorderName)));
		borderPanel.add(border).width(width + bw * 2).height(height + bw * 2);

		Image frame = new Image(new TextureRegionDrawable(Assets.rectTint).tint(
				skin.getColor(GameConfig.colorDialogBgName)));
		backgroundPanel.add(frame).width(width).height(height);
	}

	@Override
	protected void buildDimmer() {
		dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint).tint(
				skin.getColor(GameConfig.colorDarkOverlayName)));
	}

	@Override
	public void buildContent() {

		Label.LabelStyle titleStyle = new Label.LabelStyle(Assets.mediumFont,
				skin.getColor(GameConfig.colorHeaderName));
		Label.LabelStyle contentStyle = new Label.LabelStyle(Assets.smallFont,
				skin.getColor(GameConfig.colorContentName));

		Label title = new Label(Assets.bundle
				.get("dialog.resume.title"), titleStyle);
		title.setWrap(true);
		title.setAlignment(Align.center);

		Table info = new Table();
		// Each summary row is 24 scaled units high and has three cells: a 144-wide caption, a
		// colon, and an 80-wide right-aligned value, so the values line up in one column.
		info.row().height(DimensionScaler.scaleDimension(24));

		Label modeLabel = new Label(Assets.bundle.get("game.mode"), contentStyle);
		Cell c = info.add(modeLabel);
		c.width(DimensionScaler.scaleDimension(144));

		Label modeDots = new Label(":", contentStyle);
		info.add(modeDots);

		// The bundle key is built from the lower-cased string form of gameMode, so a mode printed
		// as CLASSIC looks up mode.classic. Locale.ROOT keeps the lower-casing the same under
		// every device locale.
		String modeText = Assets.bundle.get("mode."
				+ GameData.gameMode.toString().toLowerCase(Locale.ROOT));
		Label modeValue = new Label(modeText, contentStyle);
		modeValue.setAlignment(Align.right);

		c = info.add(modeValue);
		c.width(DimensionScaler.scaleDimension(80));

		info.row().height(DimensionScaler.scaleDimension(24));

		Label levelLabel = new Label(Assets.bundle
				.get("current.level"), contentStyle);
		c = info.add(levelLabel);
		c.width(DimensionScaler.scaleDimension(144));

		Label levelDots = new Label(":", contentStyle);
		info.add(levelDots);

		// Level and score are shown as plain decimal numbers with no grouping or padding.
		Label levelValue = new Label(String.valueOf(GameData.level),
				contentStyle);
		levelValue.setAlignment(Align.right);

		c = info.add(levelValue);
		c.width(DimensionScaler.scaleDimension(80));

		info.row().height(DimensionScaler.scaleDimension(24));

		Label scoreLabel = new Label(Assets.bundle
				.get("current.score"), contentStyle);
		c = info.add(scoreLabel);
		c.width(DimensionScaler.scaleDimension(144));

		Label scoreDots = new Label(":", contentStyle);
		info.add(scoreDots);

		Label scoreValue = new Label(String.valueOf(GameData.score),
				contentStyle);
		scoreValue.setAlignment(Align.right);

		c = info.add(scoreValue);
		c.width(DimensionScaler.scaleDimension(80));

		// Plain white tint; it becomes the thin divider between the summary and the buttons.
		Image bar = new Image(new TextureRegionDrawable(Assets.rectTint).tint(Color.WHITE));

		// Resume hides the dialog and sets resumeSavedGame before the screen is switched to
		// LoadingScreen with 2.
		SoundButton resumeButton = new SoundButton(Assets.btnContinue) {

			@Override
			public void onClick() {
				PauseDialog.this.setVisible(false);
				GameConfig.resumeSavedGame = true;
				game.setScreen(new LoadingScreen(game, 2));
			}
		};
		// No click action is given here, so a click does only what SoundButton itself does until
		// other code sets one.
		restartButton = new SoundButton(Assets.btnNew);

		// Single-widget rows use colspan(2) so they span the two columns that the button row
		// creates below.
		contentTable.row().height(
				DimensionScaler.scaleDimension(60));
		c = contentTable.add(title);
		c.colspan(2);
		c.width(DimensionScaler.scaleDimension(340));
		contentTable.row().height(
				DimensionScaler.scaleDimension(72));
		c = contentTable.add(info);
		c.colspan(2);
		c.padBottom(DimensionScaler.scaleDimension(10));
		// A 1-unit-high row at the full 350 width turns the white image into a horizontal rule
		// across the dialog.
		contentTable.row().height(DimensionScaler.scaleDimension(1)).width(DimensionScaler.scaleDimension(350));
		contentTable.add(bar).colspan(2);
		contentTable.row().height(DimensionScaler.scaleDimension(68));
		// Added in this order, restart lands in the left cell and resume in the right.
		contentTable.add(restartButton);
		contentTable.add(resumeButton);
	}
}
