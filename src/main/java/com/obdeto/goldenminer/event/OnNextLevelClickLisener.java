/*
 * Handles a click on the next-level button: it plays the button sound, marks the game over as won
 * (true), hides the next-level button and puts the miner into its win pose.
 */
package com.obdeto.goldenminer.event;

import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;

public class OnNextLevelClickLisener implements ButtonEntity.OnClickListener {

	
	/**
	 * The scene this handler changes; it is set once in the constructor.
	 */
	private GameScene mGameScene;

	public OnNextLevelClickLisener(GameScene gameScene) {
		this.mGameScene = gameScene;
	}

	@Override
	public void onClick(ButtonEntity buttonSprite, float pX, float pY) {
		MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);
		mGameScene.setGameOver(true);
		mGameScene.setNextLevelButton(false);
		mGameScene.getmWholeGroup().getMinerSprite().winState();
		
	}
	
	
}
