/*
 * Dialog for entering a player name after a game and storing it with the score in the selected
 * high-score slot. Unlike the BaseMenu dialogs it is a plain Group whose children sit at fixed
 * coordinates centred on the group's origin, so it relies on that origin being at the screen
 * centre. showOn records the score, clears the submitted flag, shows the dialog and focuses the
 * name field. Touching the field slides the panel up by slideDistance and hides the banner, and
 * Enter slides it back. Submitting writes the name and score to ScorePrefs for the current mode,
 * refreshes that mode's checksum and switches to LoadingScreen with 3.
 */
package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennorio.battleconnect.GameApp;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.core.ScorePrefs;
import com.rennorio.battleconnect.screens.LoadingScreen;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class SaveScoreDialog extends Group {

	private GameApp app;
	private Image border;
	private Image background;
	private Label titleLabel;
	private Label contentLabel;
	private TextField nameField;
	private SoundButton submitButton;
	/**
	 * Scaled once, when the dialog is constructed.
	 */
	private final int slideDistance = DimensionScaler
			.scaleDimension(100);
	/**
	 * True while the panel is slid up, and starts false.
	 */
	private boolean raised;
	/**
	 * Stops a second click on submit from saving again or switching the screen twice. showOn
	 * clears it.
	 */
	private boolean submitted;
	/**
	 * Set by showOn and written to the slot on submit.
	 */
	private int score;

	public SaveScoreDialog(GameApp app) {
		this.app = app;
		// Dimmer, then border and background, then content: the build order is the order in which the parts are
		// added to this dialog.
		buildDimmer();
		buildFrames();
		buildContent();
		// The dialog stays hidden until showOn is called.
		setVisible(false);
	}

	/**
	 * The raised flag stops repeated calls from applying the offset twice, so slideDown and slideUp
	 * always cancel each other. Sliding down also brings the banner back.
	 */
	private void slideDown() {
		if (raised) {
			raised = false;
			border.setY(border.getY() - slideDistance);
			background.setY(background.getY() - slideDistance);
			titleLabel.setY(titleLabel.getY() - slideDistance);
			contentLabel.setY(contentLabel.getY() - slideDistance);
			nameField.setY(nameField.getY() - slideDistance);
			submitButton.setY(submitButton.getY() - slideDistance);
			nameField.getOnscreenKeyboard().show(false);
			app.getController().setBannerVisible(true);
		}
	}

	/**
	 * Moves every part except the dimmer up by slideDistance. With no scaling, the name field goes
	 * from y -36 to 64 and the background from -115 to -15.
	 */
	private void slideUp() {
		if (!raised) {
			raised = true;
			border.setY(border.getY() + slideDistance);
			background.setY(background.getY() + slideDistance);
			titleLabel.setY(titleLabel.getY() + slideDistance);
			contentLabel.setY(contentLabel.getY() + slideDistance);
			nameField.setY(nameField.getY() + slideDistance);
			submitButton.setY(submitButton.getY() + slideDistance);
			app.getController().setBannerVisible(false);
		}
	}

	public void buildFrames() {
		// The background spans -200..200 by -115..115, centred on the origin. The border extends it by
		// borderWidth on every side.
		int x = DimensionScaler.scaleDimension(-200);
		int y = DimensionScaler.scaleDimension(-115);
		int width = DimensionScaler.scaleDimension(400);
		int height = DimensionScaler.scaleDimension(230);
		int borderWidth = DimensionScaler.scaleDimension(2);

		border = new Image(new TextureRegionDrawable(Assets.rectTint)
				.tint(app.skin
						.getColor(GameConfig.colorDialogBorderName)));
		// With no scaling the border spans (-202, -117) with a size of 404 by 234, exactly 2 units
		// beyond the background on every side.
		border.setBounds(x - borderWidth, y - borderWidth, width + borderWidth * 2,
				height + borderWidth * 2);

		background = new Image(new TextureRegionDrawable(Assets.rectTint)
				.tint(app.skin
						.getColor(GameConfig.colorDialogBgName)));
		background.setBounds(x, y, width, height);

		// The border is added before the background, so the background draws over it and only the
		// 2-unit edge shows.
		addActor(border);
		addActor(background);
	}

	protected void buildDimmer() {
		Image dimmer = new Image(new TextureRegionDrawable(Assets.rectTint)
				.tint(app.skin
						.getColor(GameConfig.colorDarkOverlayName)));

		// Cover the whole screen for the current resolution
		switch (GameConfig.referenceWidth) {
		case 480:
			dimmer.setBounds(-427.0F, -240.0F, 854.0F, 480.0F);
			break;
		case 720:
			dimmer.setBounds(-640.0F, -360.0F, 1280.0F, 720.0F);
			break;
		case 1080:
		default:
			dimmer.setBounds(-960.0F, -540.0F, 1920.0F, 1080.0F);
		}

		addActor(dimmer);
	}

	public void buildContent() {
		Label.LabelStyle headerStyle = new Label.LabelStyle(Assets.mediumFont,
				app.skin
						.getColor(GameConfig.colorHeaderName));
		Label.LabelStyle contentStyle = new Label.LabelStyle(Assets.smallFont,
				app.skin
						.getColor(GameConfig.colorContentName));

		titleLabel = new Label(Assets.bundle
				.get("save.score.title"), headerStyle);
		titleLabel.setAlignment(Align.bottom);
		// Title and message are as wide as the background (400), bottom-aligned in 28-unit boxes
		// at y 70 and 36.
		titleLabel.setBounds(DimensionScaler.scaleDimension(-200),
				DimensionScaler.scaleDimension(70),
				DimensionScaler.scaleDimension(400),
				DimensionScaler.scaleDimension(28));

		contentLabel = new Label(Assets.bundle
				.get("save.score.content"), contentStyle);
		contentLabel.setAlignment(Align.bottom);
		contentLabel.setBounds(DimensionScaler.scaleDimension(-200),
				DimensionScaler.scaleDimension(36),
				DimensionScaler.scaleDimension(400),
				DimensionScaler.scaleDimension(28));

		TextField.TextFieldStyle fieldStyle = new TextField.TextFieldStyle();

		fieldStyle.font = Assets.bodyFont;
		fieldStyle.fontColor = Color.BLACK;
		fieldStyle.background = new TextureRegionDrawable(Assets.textfield);
		fieldStyle.cursor = new TextureRegionDrawable(Assets.cursor);
		fieldStyle.background.setMinWidth(2.0F);

		// The field starts with the last stored player name and accepts at most 12 characters.
		nameField = new TextField(ScorePrefs.playerName, fieldStyle);
		nameField.setMaxLength(12);
		nameField.setAlignment(Align.center);
		nameField.setTextFieldListener(new TextField.TextFieldListener() {
			@Override
			public void keyTyped(TextField field, char c) {
				// Enter only lowers the panel and hides the keyboard. It does not submit.
				if (c == '\n' || c == '\r') {
					slideDown();
				}
			}
		});
		nameField.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Every touch calls slideUp, and the raised flag makes repeated touches a no-op
				// until slideDown runs.
				slideUp();
				return true;
			}
		});
		// The field's size is that of its texture region, placed 171 units left of centre.
		nameField.setBounds(DimensionScaler.scaleDimension(-171),
				DimensionScaler.scaleDimension(-36),
				Assets.textfield.getRegionWidth(), Assets.textfield.getRegionHeight());

		submitButton = new SoundButton(Assets.btnOk) {
			@Override
			public void onClick() {
				if (!submitted) {
					submitted = true;

					String rawName = nameField.getText().trim();

					// A name that is empty after trimming is stored as NONAME.
					if (rawName.equals(""))
						rawName = "NONAME";

					ScorePrefs.prefs.putString("player_name", rawName);
					ScorePrefs.playerName = rawName;

					// Name and score go to keys made of a per-mode prefix plus the slot number;
					// slot 2 in CLASSIC, for example, writes highscore_cn2 and highscore_cs2. The
					// values are flushed, then the scores are reloaded, and only after that is the
					// checksum computed and stored, so the checksum covers the new entry.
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
					// For any other mode only player_name and the in-memory playerName are
					// updated.
					default:
						break;
					}

					// Set before switching screens so that the LoadingScreen started with 3 can
					// find it.
					GameConfig.scoresFromGame = true;
					nameField.getOnscreenKeyboard().show(false);
					app.setScreen(new LoadingScreen(app, 3));
				}
			}
		};
		submitButton.setPosition(DimensionScaler.scaleDimension(-60),
				DimensionScaler.scaleDimension(-102));

		addActor(titleLabel);
		addActor(contentLabel);
		addActor(nameField);
		addActor(submitButton);
	}

	/**
	 * Keyboard focus goes straight to the name field, so typing works without a touch. The panel
	 * only slides up when the field is touched.
	 */
	public void showOn(Stage stage, int score) {
		submitted = false;
		this.score = score;
		setVisible(true);
		stage.setKeyboardFocus(nameField);
	}
}
