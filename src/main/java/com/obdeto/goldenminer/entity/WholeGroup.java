/*
 * Builds the playfield for a game scene and slides it vertically. initView picks a background
 * texture from the stored map id, then places the mineral group, rod-and-hook group and miner at
 * fixed offsets from the background's top edge. A physics handler registered in the constructor
 * moves the whole group whenever moveY enables it. onManagedUpdate stops that movement in one of
 * two places: at the scene's top edge while the game is still running, where it starts the
 * countdown, or 355 units below the scene top after game over, where it calls setResult.
 */
package com.obdeto.goldenminer.entity;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.event.UpdatePhysics;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

public class WholeGroup extends ViewGroupEntity {

	private GameScene mGameScene;
	private MineralGroup_new mineralGroup;
	private MinerSprite minerSprite;
	private RodHookGroup rodHookGroup;
	private PackerSprite gameBg;
	private UpdatePhysics mPhysicsHandler;

	public WholeGroup(float pX, float pY, GameScene mGameScene) {
		super(pX, pY);
		this.mGameScene = mGameScene;
		initView();
		mPhysicsHandler = new UpdatePhysics(this);
		registerUpdateHandler(mPhysicsHandler);
	}

	/**
	 * Returns an empty name for any map id other than the five listed, and the background is then
	 * built with that empty name.
	 */
	private String initMapBg() {
		String ret = "";
		int mapId = Shared.getMapId(this.mGameScene.getActivity());
		switch (mapId) {
		case Constant.MAP_KS_ID:
			ret = "game_bg_mine";
			break;
		case Constant.MAP_CY_ID:
			ret = "game_bg_grass";
			break;
		case Constant.MAP_JD_ID:
			ret = "game_bg_polar";
			break;
		case Constant.MAP_HY_ID:
			ret = "game_bg_seas";
			break;
		case Constant.MAP_SM_ID:
			ret = "game_bg_sm";
			break;
		default:
			break;
		}
		return ret;
	}

	private void initView() {
		String map = initMapBg();

		Log.d("initView", "map:" + map);

		gameBg = new PackerSprite(0, 0, map);
		// Puts the background's top 355 units (70 + 285) above the scene top, and the game-over
		// branch in onManagedUpdate stops the group using the same 70 + 285.
		gameBg.setTopPositionY(mGameScene.getTopY() - 70 - 285);
		attachChild(gameBg);
		mineralGroup = new MineralGroup_new(0, 0, this, mGameScene);
		mineralGroup.setTopPositionY(gameBg.getTopY() + 510);
		attachChild(mineralGroup);
		rodHookGroup = new RodHookGroup(397, 0, mGameScene);
		rodHookGroup.setTopPositionY(gameBg.getTopY() + 463);
		attachChild(rodHookGroup);

		minerSprite = new MinerSprite(0, 0, "gold_miner");
		minerSprite.setCentrePositionX(mGameScene.getCentreX());
		minerSprite.setTopPositionY(gameBg.getTopY() + 363);
		attachChild(minerSprite);
	}

	public void animalMove() {
		mineralGroup.animalMove();
	}

	public MinerSprite getMinerSprite() {
		return minerSprite;
	}

	public MineralGroup_new getMineralGroup() {
		return mineralGroup;
	}

	public RodHookGroup getRodHookGroup() {
		return rodHookGroup;
	}

	/**
	 * Re-enables the handler as well as setting its speed, because onManagedUpdate disables it at
	 * each stop.
	 */
	public void moveY(float pVelocityY) {
		mPhysicsHandler.setEnabled(true);
		mPhysicsHandler.setVelocityY(pVelocityY);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);

		// The isEnabled test makes each branch run once per moveY call: the handler is switched
		// off inside the branch, so later frames skip both branches until moveY is called again.
		if (!mGameScene.isGameOver() && getTopY() <= mGameScene.getTopY()
				&& mPhysicsHandler.isEnabled()) {
			mPhysicsHandler.setEnabled(false);
			mGameScene.startCountDown();
			Log.d("tag", "mPhysicsHandler.setEnabled(false)1");
		} else if (mGameScene.isGameOver()
				&& getTopY() >= mGameScene.getTopY() + 70 + 285
				&& mPhysicsHandler.isEnabled()) {
			mPhysicsHandler.setEnabled(false);
			mGameScene.setResult();
			Log.d("tag", "mPhysicsHandler.setEnabled(false)2");
		}

	}

}
