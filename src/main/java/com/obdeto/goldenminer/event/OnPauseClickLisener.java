/*
 * Handles a click on the pause button: it plays the button sound and starts a new PauseScene built
 * around the game scene. Each click builds a fresh PauseScene instead of reusing an earlier one.
 */
package com.obdeto.goldenminer.event;

import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.PauseScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;

public class OnPauseClickLisener implements ButtonEntity.OnClickListener {

	private GameScene mGameScene;

	public OnPauseClickLisener(GameScene gameScene) {
		this.mGameScene = gameScene;
	}

	@Override
	public void onClick(ButtonEntity buttonSprite, float pX, float pY) {
		
		MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);
		mGameScene.startScene(new PauseScene(mGameScene));

	}
}
