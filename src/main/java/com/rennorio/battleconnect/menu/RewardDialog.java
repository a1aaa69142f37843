/*
 * Offers a reward in return for watching a video ad, on the GameScreen passed in. The action that
 * grants the reward comes from setOnConfirm, and the watch button runs it by one of three routes,
 * while the cancel button only hides the dialog. The ad controller is reached through
 * owner.getGame().getController() at click time, and the fallback noVideoDialog is assigned from
 * outside.
 */
package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.rennorio.battleconnect.controller.Callback;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.screens.GameScreen;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class RewardDialog extends BaseMenu {

	/**
	 * This must be assigned before a watch click that finds neither debugMode nor an available
	 * video, since that path uses it directly.
	 */
	public NoVideoScreen noVideoDialog;
	private GameScreen owner;
	/**
	 * Read when the click or the video callback runs, not when the dialog is built, so
	 * setOnConfirm can replace it between showings. It must be set before the debug path or the
	 * video path is taken.
	 */
	private Runnable onConfirm;

	public RewardDialog(GameScreen owner, Skin skin) {
		super(skin);
		this.owner = owner;
	}

	@Override
	public void buildLayout() {
		int width = DimensionScaler.scaleDimension(350);
		int height = DimensionScaler.scaleDimension(180);
		int bw = DimensionScaler.scaleDimension(2);

		Image border = new Image(new TextureRegionDrawable(Assets.rectTint)
				.tint(skin.getColor(GameConfig.colorDialogBorderName)));
		borderPanel.add(border).width(width + bw * 2).height(height + bw * 2);

		Image background = new Image(new TextureRegionDrawable(Assets.rectTint)
				.tint(skin.getColor(GameConfig.colorDialogBgName)));
		backgroundPanel.add(background).width(width).height(height);

	}

	@Override
	protected void buildDimmer() {
		dimmer.setDrawable(new TextureRegionDrawable(Assets.rectTint)
				.tint(skin.getColor(GameConfig.colorDarkOverlayName)));
	}

	@Override
	public void buildContent() {
		Label.LabelStyle headerStyle = new Label.LabelStyle(Assets.mediumFont,
				skin.getColor(GameConfig.colorHeaderName));
		Label headerText = new Label(Assets.bundle
				.get("dialog.reward.title"), headerStyle);
		headerText.setAlignment(Align.center);

		// Cancel only hides the dialog. It leaves onConfirm and any video callback as they are.
		SoundButton cancelButton = new SoundButton(Assets.btnCancel) {
			@Override
			public void onClick() {
				RewardDialog.this.setVisible(false);
			}
		};
		// There are three paths. With debugMode, onConfirm runs at once. Otherwise a video is
		// shown and onConfirm runs from its callback. With no video, noVideoDialog is shown
		// instead and this dialog hides.
		SoundButton watchButton = new SoundButton(Assets.btnWatch) {
			@Override
			public void onClick() {
				// On this path the game is not paused and the dialog is not hidden by the click
				// itself.
				if (GameConfig.debugMode) {
					onConfirm.run();
				} else if (owner.getGame().getController().isVideoAdReady()) {
					// The owning screen is paused before the video starts.
					owner.setPaused(true);
					owner.getGame()
							.getController()
							.setVideoCallback(new Callback() {
								@Override
								public void execute() {
									onConfirm.run();
								}
							});
					owner.getGame().getController().showVideo();
				} else {
					noVideoDialog.setVisible(true);
					RewardDialog.this.setVisible(false);
				}
			}
		};

		// Single column: header, watch button and cancel button are stacked, with 20-unit gaps
		// under the first two.
		contentTable.add(headerText).padBottom(
				DimensionScaler.scaleDimension(20));
		contentTable.row();
		contentTable.add(watchButton).padBottom(
				DimensionScaler.scaleDimension(20));
		contentTable.row();
		contentTable.add(cancelButton);
	}

	public void setOnConfirm(Runnable onConfirm) {
		this.onConfirm = onConfirm;
	}
}
