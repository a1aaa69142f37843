package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.t.b_2;
import com.badlogic.gdx.v.a.f;
import com.badlogic.gdx.v.a.g;
import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.k.s;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.screens.LoadingScreen;
import com.rennorio.battleconnect.ui.widget.SoundButton;

/**
 * A standalone dialog laid out at fixed coordinates around the origin. It starts hidden and is
 * reused through showOn.
 */
public class SaveScoreDialog extends com.badlogic.gdx.v.a.e_2 {

	private GameApp app;
	private e_2 shade;
	private e_2 frame;
	private h titleLabel;
	private h contentLabel;
	private s nameField;
	private SoundButton submitButton;
	/**
	 * Every element moves by this amount between the resting and the shown position.
	 */
	private final int slideDistance = DimensionScaler
			.scaleDimension(100);
	private boolean shown;
	private boolean submitted;
	private int score;

	public SaveScoreDialog(GameApp app) {
		this.app = app;
		// Dimmer, then frames, then content: the build order is the order in which the parts are
		// added to this dialog.
		buildDimmer();
		buildFrames();
		buildContent();
		b(false);
	}

	/**
	 * The shown flag stops repeated calls from applying the offset twice, so hide and show always
	 * cancel each other. Hiding also brings the banner back.
	 */
	private void hide() {
		if (shown) {
			shown = false;
			shade.e(shade.C() - slideDistance);
			frame.e(frame.C() - slideDistance);
			titleLabel.e(titleLabel.C() - slideDistance);
			contentLabel.e(contentLabel.C() - slideDistance);
			nameField.e(nameField.C() - slideDistance);
			submitButton.e(submitButton.C() - slideDistance);
			nameField.getOnscreenKeyboard().show(false);
			app.getController().setBannerVisible(true);
		}
	}

	private void show() {
		if (!shown) {
			shown = true;
			shade.e(shade.C() + slideDistance);
			frame.e(frame.C() + slideDistance);
			titleLabel.e(titleLabel.C() + slideDistance);
			contentLabel.e(contentLabel.C() + slideDistance);
			nameField.e(nameField.C() + slideDistance);
			submitButton.e(submitButton.C() + slideDistance);
			app.getController().setBannerVisible(false);
		}
	}

	public void buildFrames() {
		// The frame spans -200..200 by -115..115, centred on the origin. The shade extends it by
		// borderWidth on every side.
		int x = DimensionScaler.scaleDimension(-200);
		int y = DimensionScaler.scaleDimension(-115);
		int width = DimensionScaler.scaleDimension(400);
		int height = DimensionScaler.scaleDimension(230);
		int borderWidth = DimensionScaler.scaleDimension(2);

		shade = new e_2(new l(Assets.rectTint)
				.a(app.skin
						.a(GameConfig.colorDialogBorderName)));
		shade.b(x - borderWidth, y - borderWidth, width + borderWidth * 2,
				height + borderWidth * 2);

		frame = new e_2(new l(Assets.rectTint)
				.a(app.skin
						.a(GameConfig.colorDialogBgName)));
		frame.b(x, y, width, height);

		b(shade);
		b(frame);
	}

	protected void buildDimmer() {
		e_2 dimmer = new e_2(new l(Assets.rectTint)
				.a(app.skin
						.a(GameConfig.colorDarkOverlayName)));

		// Cover the whole screen for the current resolution
		switch (GameConfig.referenceWidth) {
		// Each case is centred on the origin with half the size on each side, e.g. 854 by 480
		// starts at -427, -240. Any other width uses the 1080 size.
		case 480:
			dimmer.b(-427.0F, -240.0F, 854.0F, 480.0F);
			break;
		case 720:
			dimmer.b(-640.0F, -360.0F, 1280.0F, 720.0F);
			break;
		case 1080:
		default:
			dimmer.b(-960.0F, -540.0F, 1920.0F, 1080.0F);
		}

		b(dimmer);
	}

	public void buildContent() {
		h.a_2 headerStyle = new h.a_2(Assets.mediumFont,
				app.skin
						.a(GameConfig.colorHeaderName));
		h.a_2 contentStyle = new h.a_2(Assets.smallFont,
				app.skin
						.a(GameConfig.colorContentName));

		titleLabel = new h(Assets.bundle
				.get("save.score.title"), headerStyle);
		titleLabel.a(4);
		titleLabel.b(DimensionScaler.scaleDimension(-200),
				DimensionScaler.scaleDimension(70),
				DimensionScaler.scaleDimension(400),
				DimensionScaler.scaleDimension(28));

		contentLabel = new h(Assets.bundle
				.get("save.score.content"), contentStyle);
		contentLabel.a(4);
		contentLabel.b(DimensionScaler.scaleDimension(-200),
				DimensionScaler.scaleDimension(36),
				DimensionScaler.scaleDimension(400),
				DimensionScaler.scaleDimension(28));

		s.h fieldStyle = new s.h();

		fieldStyle.font = Assets.bodyFont;
		fieldStyle.fontColor = b_2.i;
		fieldStyle.background = new l(Assets.textfield);
		fieldStyle.cursor = new l(Assets.cursor);
		fieldStyle.background.setMinWidth(2.0F);

		nameField = new s(ScorePrefs.playerName, fieldStyle);
		nameField.b(12);
		nameField.a(1);
		nameField.a(new s.g() {
			@Override
			public void a(s field, char c) {
				// Either line-ending character ends editing and slides the dialog back down.
				if (c == '\n' || c == '\r') {
					hide();
				}
			}
		});
		nameField.a(new g() {
			@Override
			public boolean a(f event, float x, float y, int pointer, int button) {
				// Returning true takes the touch, so touching the field always slides the dialog
				// up.
				show();
				return true;
			}
		});
		nameField.b(DimensionScaler.scaleDimension(-171),
				DimensionScaler.scaleDimension(-36),
				Assets.textfield.getRegionWidth(), Assets.textfield.getRegionHeight());

		submitButton = new SoundButton(Assets.btnOk) {
			@Override
			public void onClick() {
				// This guards against a second submit before the screen changes; showOn clears it.
				if (!submitted) {
					submitted = true;

					String rawName = nameField.Q().trim();

					// An empty name is stored as NONAME.
					if (rawName.equals(""))
						rawName = "NONAME";

					ScorePrefs.prefs.putString("player_name", rawName);
					ScorePrefs.playerName = rawName;

					// Name and score share the selected slot index. The flush comes before the
					// reload and checksum, so those run after the new entries are written. Other
					// modes skip the score entries.
					switch (GameConfig.gameMode) {
					case CLASSIC:
						ScorePrefs.prefs.putString("highscore_cn"
								+ ScorePrefs.selectedSlot, rawName);
						ScorePrefs.prefs.putInteger("highscore_cs"
								+ ScorePrefs.selectedSlot, score);

						ScorePrefs.prefs.flush();

						ScorePrefs.loadClassicScores();
						ScorePrefs.setString("classic_scores_checksum",
								ScorePrefs.classicChecksum());

						break;
					case ADVANCE:
						ScorePrefs.prefs.putString("highscore_an"
								+ ScorePrefs.selectedSlot, rawName);
						ScorePrefs.prefs.putInteger("highscore_as"
								+ ScorePrefs.selectedSlot, score);

						ScorePrefs.prefs.flush();

						ScorePrefs.loadAdvanceScores();
						ScorePrefs.setString("advance_scores_checksum",
								ScorePrefs.advanceChecksum());
						break;
					default:
						break;
					}

					GameConfig.debugMode = true;
					nameField.getOnscreenKeyboard().show(false);
					app.setScreen(new LoadingScreen(app, 3));
				}
			}
		};
		submitButton.b(DimensionScaler.scaleDimension(-60),
				DimensionScaler.scaleDimension(-102));

		b(titleLabel);
		b(contentLabel);
		b(nameField);
		b(submitButton);
	}

	/**
	 * score is kept for the submit button. submitted is cleared so a reused dialog can be
	 * submitted again.
	 */
	public void showOn(com.badlogic.gdx.v.a.h stage, int score) {
		submitted = false;
		this.score = score;
		b(true);
		stage.c(nameField);
	}
}
