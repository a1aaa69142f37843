package com.rennorio.battleconnect.menu;

import com.badlogic.gdx.v.a.k.e_2;
import com.badlogic.gdx.v.a.k.h;
import com.badlogic.gdx.v.a.k.m;
import com.badlogic.gdx.v.a.l.l;
import com.rennorio.battleconnect.controller.Callback;
import com.rennorio.battleconnect.core.Assets;
import com.rennorio.battleconnect.core.DimensionScaler;
import com.rennorio.battleconnect.core.GameConfig;
import com.rennorio.battleconnect.screens.GameScreen;
import com.rennorio.battleconnect.ui.widget.BaseMenu;
import com.rennorio.battleconnect.ui.widget.SoundButton;

public class RewardDialog extends BaseMenu {

	/**
	 * This must be assigned before a watch click that finds neither tutorialShown nor an available
	 * video, since that path uses it directly.
	 */
	public NoVideoScreen continueAction;
	private GameScreen owner;
	private Runnable onConfirm;

	public RewardDialog(GameScreen owner, m skin) {
		super(skin);
		this.owner = owner;
	}

	@Override
	public void buildLayout() {
		int width = DimensionScaler.scaleDimension(350);
		int height = DimensionScaler.scaleDimension(180);
		int bw = DimensionScaler.scaleDimension(2);

		e_2 border = new e_2(new l(Assets.rectTint)
				.a(assets.a(GameConfig.colorDialogBorderName)));
		leftPanel.c(border).d(width + bw * 2).a((float) (height + bw * 2));

		e_2 background = new e_2(new l(Assets.rectTint)
				.a(assets.a(GameConfig.colorDialogBgName)));
		rightPanel.c(background).d(width).a((float) height);

	}

	@Override
	protected void buildHeader() {
		// The header takes the tinted drawable itself, not an image
		titleBar.a(new l(Assets.rectTint)
				.a(assets.a(GameConfig.colorDarkOverlayName)));
	}

	@Override
	public void buildContent() {
		h.a_2 headerStyle = new h.a_2(Assets.mediumFont,
				assets.a(GameConfig.colorHeaderName));
		h headerText = new h(Assets.bundle
				.get("dialog.reward.title"), headerStyle);
		headerText.a(1);

		SoundButton cancelButton = new SoundButton(Assets.btnCancel) {
			@Override
			public void onClick() {
				RewardDialog.this.b(false);
			}
		};
		// There are three paths. With tutorialShown, onConfirm runs at once. Otherwise a video is
		// shown and onConfirm runs from its callback. With no video, continueAction is shown
		// instead and this dialog hides.
		SoundButton continueButton = new SoundButton(Assets.btnWatch) {
			@Override
			public void onClick() {
				if (GameConfig.tutorialShown) {
					onConfirm.run();
				} else if (owner.getGame().getController().isVideoAdReady()) {
					// The owner is paused and the callback registered before showVideo is called,
					// so the callback is in place before the video starts.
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
					continueAction.b(true);
					RewardDialog.this.b(false);
				}
			}
		};

		contentTable.c(headerText).b(
				(float) DimensionScaler.scaleDimension(20));
		contentTable.T();
		contentTable.c(continueButton).b(
				(float) DimensionScaler.scaleDimension(20));
		contentTable.T();
		contentTable.c(cancelButton);
	}

	/**
	 * This must be set before any watch click that reaches onConfirm; nothing here checks it for
	 * null.
	 */
	public void setOnConfirm(Runnable onConfirm) {
		this.onConfirm = onConfirm;
	}
}
