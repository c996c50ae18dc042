/*
 * Game-over panel that shows the level reached and the final score, with a confirm button that
 * opens the level scene and finishes the game scene. updateMaxLevelNum and updateMaxScorelNum each
 * display their value and store it in Shared as the best for the current map when it beats the
 * stored best. The map id is read from Shared on every call.
 */
package com.obdeto.goldenminer.entity.game;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.NumGroup;
import com.obdeto.goldenminer.entity.button.ScaleButtonSprite;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.LevelScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

/**
 * 游戏结束的面板
 * 
 */
public class GameEndGroup extends ViewGroupEntity {
	private GameScene mGameScene;
	private ScaleButtonSprite confirmButton;
	private NumGroup maxLevelText;
	private NumGroup maxScoreText;

	public GameEndGroup(float pX, float pY, GameScene mGameScene) {
		super(pX, pY);
		this.mGameScene = mGameScene;
		initView();
	}

	private void initView() {
		// The background, title text, confirm button and two number rows sit at fixed offsets
		// inside the group.
		PackerSprite lostBg = new PackerSprite(0, 0, "level_round_lost_bg");
		attachChild(lostBg);
		PackerSprite lostText = new PackerSprite(14, 0, "level_game_lost");
		attachChild(lostText);
		confirmButton = new ScaleButtonSprite(136, 175, "level_confirm_button");
		attachChild(confirmButton);
		confirmButton.setOnClickListener(onClickListener);

		maxLevelText = new NumGroup(191,111, 0 , "lost_number");
		attachChild(maxLevelText);

		// Unlike the level row, the score row is also given the game scene.
		maxScoreText = new NumGroup(191,149, 0 , "lost_number",mGameScene);
		attachChild(maxScoreText);
		
	}

	/**
	 * Confirm plays the button sound, opens the level scene and finishes this game scene.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {

			MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);

			mGameScene.startScene(new LevelScene());
			mGameScene.finish();
		}
	};

	public void updateMaxLevelNum(int maxLevelNum) {
		maxLevelText.updateNum(maxLevelNum);

		int mapId= Shared.getMapId(mGameScene.getActivity());
		
		// Only a strictly higher level is saved: with a stored 12, a level of 12 writes nothing
		// and 13 writes 13.
		if(maxLevelNum > Shared.getMaxLevel(mGameScene.getActivity(), mapId)){
			Shared.setMaxLevel(mGameScene.getActivity(), maxLevelNum, mapId);
		}
	}

	public void updateMaxScorelNum(int maxScoreNum) {
		// The level row is set with plain updateNum, while the score row uses NumGroup's dynamic
		// update.
		maxScoreText.updateNumDynamic(maxScoreNum , 1.f , 0.08f , null);
		
		int mapId= Shared.getMapId(mGameScene.getActivity());
		
		// Bests are kept per map, so a high score on one map never replaces another map's stored
		// score.
		if(maxScoreNum > Shared.getMaxScore(mGameScene.getActivity(), mapId)){
			Shared.setMaxScore(mGameScene.getActivity(), maxScoreNum, mapId);
		}
	}

}
