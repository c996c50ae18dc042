/*
 * Shows a leave-the-game prompt with yes and no buttons, each with a centred text label. Yes
 * starts a new MenuScene from the exit scene and then finishes both the exit scene and the game
 * scene. No finishes only the exit scene, which returns to play.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.scene.ExitGameScene;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.MenuScene;

public class ExitGameGroup extends ViewGroupEntity {
	private ExitGameScene exitGameScene;
	private ButtonEntity yesButton;
	private ButtonEntity noButton;
	private GameScene mGameScene;

	/**
	 * initView runs here and attaches onClickListener. That field is assigned before this
	 * constructor body runs, so it is already set.
	 */
	public ExitGameGroup(final float pX, final float pY,
			final ExitGameScene exitGameScene, final GameScene mGameScene) {
		super(pX, pY);
		this.exitGameScene = exitGameScene;
		this.mGameScene = mGameScene;
		initView();
	}

	private void initView() {
		final PackerSprite bg = new PackerSprite(0, 0, "game_back_bg");
		attachChild(bg);

		yesButton = new ButtonEntity(74, 109, "leave_button");
		attachChild(yesButton);
		yesButton.setOnClickListener(onClickListener);
		final PackerSprite yesText = new PackerSprite(0, 0, "leave_yes");
		yesText.setCentrePosition(yesButton.getCentreX(), yesButton.getCentreY());
		attachChild(yesText);

		noButton = new ButtonEntity(225, 109, "leave_button");
		attachChild(noButton);
		noButton.setOnClickListener(onClickListener);
		final PackerSprite noText = new PackerSprite(0, 0, "leave_no");
		noText.setCentrePosition(noButton.getCentreX(), noButton.getCentreY());
		attachChild(noText);
	}
	
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {

		@Override
		public void onClick(final ButtonEntity view, final float pX, final float pY) {
			if (yesButton == view) {
				exitGameScene.startScene(new MenuScene());
				exitGameScene.finish();
				mGameScene.finish();
			} else if (noButton == view) {
				exitGameScene.finish();
			}
		}
	};
}
