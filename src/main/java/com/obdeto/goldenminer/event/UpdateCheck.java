/*
 * Runs once per engine frame to drive a round: it reads the hook state, then handles shooting, the
 * end of a rewind, a new catch and the clock reaching zero, in that order. targetSprite and
 * isCatchHandled carry a catch across frames. The shoot branch sets the target, the catch branch
 * acts on it once, and the rewind-end branch scores it and clears both. bombTargetSprite can drop
 * the target during a rewind, so nothing is scored.
 */
package com.obdeto.goldenminer.event;

import android.util.Log;

import com.obdeto.goldenminer.dialog.GameReviveDialog;
import com.obdeto.goldenminer.entity.HookSprite;
import com.obdeto.goldenminer.entity.MineralGroup_new;
import com.obdeto.goldenminer.entity.RodHookGroup;
import com.obdeto.goldenminer.entity.RodSprite;
import com.obdeto.goldenminer.entity.mineral.BaseMineralSprite;
import com.obdeto.goldenminer.entity.mineral.BigGoldSprite;
import com.obdeto.goldenminer.entity.mineral.BigRockSprite;
import com.obdeto.goldenminer.entity.mineral.TNTSprite;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * 游戏中的检测 碰撞 抛竿 等等
 * 
 */
public class UpdateCheck implements IUpdateHandler {

	private HookSprite mHookSprite;

	private RodSprite mRodSprite;

	private RodHookGroup mRodHookGroup;

	private MineralGroup_new mMineralGroup;

	/**
	 * The mineral caught on the current shot, or null. It stays set until the rewind ends or
	 * bombTargetSprite clears it.
	 */
	private BaseMineralSprite targetSprite;

	private GameScene mGameScene;

	/**
	 * True once the catch branch has run for targetSprite. This makes the animation, sound and
	 * rewind start happen once per catch instead of on every frame.
	 */
	private boolean isCatchHandled;

	private int hookState = 0;
	/**
	 * The last revive dialog started. It is kept so that a new one opens only when there is none
	 * or the old one is hidden.
	 */
	private GameReviveDialog reviveDialog;

	float toX = 0.0f;
	float toY = 0.0f;
	float fromX = 0.0f;
	float fromY = 0.0f;

	public UpdateCheck(GameScene gameScene) {
		this.mGameScene = gameScene;
		this.mRodHookGroup = mGameScene.getmWholeGroup().getRodHookGroup();
		this.mHookSprite = mGameScene.getmWholeGroup().getRodHookGroup()
				.getHookSprite();
		this.mRodSprite = mGameScene.getmWholeGroup().getRodHookGroup()
				.getRodSprite();
		this.mMineralGroup = mGameScene.getmWholeGroup().getMineralGroup();

	}

	/**
	 * Drops the caught mineral during a rewind. targetSprite becomes null, so the rewind-end
	 * branch scores nothing. isCatchHandled stays true until that branch resets it.
	 */
	public void bombTargetSprite() {
		mRodHookGroup.setCatchState(false, 0);
		MusicsManager.getInstance().playSound(Constant.SOUND_BOMB);
		targetSprite = null;
	}

	int count = 0;

	/**
	 * 更新引擎
	 */
	@Override
	public void onUpdate(float pSecondsElapsed) {
		// This value is read once per call. Later branches test this copy, so a state change made
		// earlier in the same call is not seen until the next frame.
		hookState = mRodHookGroup.getHookState();
		
		
		if (hookState == RodHookGroup.STATE_SHOOT) {

			if (targetSprite == null) {
				// Collision is checked only while no target is held, so the first mineral hit
				// stays the target.
				targetSprite = mMineralGroup.checkCollide(mHookSprite);
			}

			// 判断有没有出边界


			if (!mGameScene.getActivity().getCamera()
					.isRectangularShapeVisible(mRodHookGroup.getHookSprite())) {
				// If the hook leaves the camera view, nothing was hit, so it is pulled back at
				// normal speed.
				mRodHookGroup.stopShootHook();
				mRodHookGroup.startRewind(Constant.ROD_SPEED_NORMAL);
				mGameScene.getmWholeGroup().getMinerSprite()
						.rewindState();
			}
			

		}

		// hookState == 2 该控件为倒回控件
		if (hookState == RodHookGroup.STATE_REWIND && mRodHookGroup.getRodSprite().getScaleY() <= 0.305f) {

			// The rewind counts as finished once the rod's Y scale has shrunk to 0.305 or below.
			// All the reset steps below run in that frame.
			MusicsManager.getInstance().swingPause(mGameScene);
			mGameScene.getmWholeGroup().getMinerSprite()
					.normalState();
			if (targetSprite != null) {
				// 目标矿石存在的状态
				// 加分
				mGameScene.getmScoreManager().updateCurScore(targetSprite);
				// After scoring, the hook holds nothing, and the bomb button is disabled and set
				// to tile 1.
				mRodHookGroup.setCatchState(false, 0);
				mGameScene.getmPropGroup().getBombButton().setEnabled(false);
				mGameScene.getmPropGroup().getBombButton()
						.setCurrentTileIndex(1);
			}

			// Clearing isCatchHandled and targetSprite here lets the next shot pick up a new target.
			isCatchHandled = false;
			targetSprite = null;
			// 挂到rod上 关闭
			mRodHookGroup.stopRewind();
			mRodHookGroup.startRotation(true);
			// 钩子的状态 0 是被旋转 1 是射出去了 2 是倒回来一个矿石
			mGameScene.getmWholeGroup().getRodHookGroup().getHookSprite()
					.setCurrentTileIndex(0);
			// If no minerals are left, the round ends at once without waiting for the clock.
			if (mMineralGroup.getMineralList().size()<=0) {
				setGameResult();
			}
		}

		// 抓矿前
		if (targetSprite != null && !isCatchHandled) {

			mGameScene.getmWholeGroup().getRodHookGroup().getHookSprite()
					.animate(new long[] { 100, 100 }, 1, 2, 0);
			isCatchHandled = true;

			// A big rock or big gold gives the strenuous pose; every other catch gives the rewind
			// pose.
			if (targetSprite instanceof BigRockSprite
					|| targetSprite instanceof BigGoldSprite) {
				mGameScene.getmWholeGroup().getMinerSprite()
						.strenuousState();
			} else {
				mGameScene.getmWholeGroup().getMinerSprite()
						.rewindState();
			}

			mRodHookGroup.stopShootHook();
			// The rewind speed comes from the mineral, so each kind reels in at its own speed.
			mRodHookGroup.startRewind(targetSprite.getSpeedNormal());

			// For TNT the catch state is cleared, but targetSprite stays set, so the rewind-end
			// branch still passes it to updateCurScore.
			if (targetSprite instanceof TNTSprite) {

				// 遍历列表 并且炸男一片
				mMineralGroup.checkExplodeByTNT((TNTSprite) targetSprite);
				mRodHookGroup.setCatchState(false, 0);
				Log.i("tag", "targetSprite instanceof TNTSprite如果碰到的是 炸弹");
			} else {
				mRodHookGroup.setCatchState(true,
						targetSprite.getCatchStateIndex());
				// The bomb button is enabled only while the stored count for "propIndex1" is above
				// zero.
				if (Shared
						.getPropNum(mGameScene.getActivity(), "propIndex1") > 0) {
					mGameScene.getmPropGroup().getBombButton()
							.setEnabled(true);
					mGameScene.getmPropGroup().getBombButton()
							.setCurrentTileIndex(0);
				}

			}

			MusicsManager.getInstance().playSound(
					targetSprite.getSoundIndex());

		}

		// 时间为零的时候
		if (mGameScene.getmTimeGroup().getTimeCount() == 0
				&& hookState == RodHookGroup.STATE_ROTATE
				&& mGameScene.isPlayingGame()) {

			// The counter reads 0 and 1 as free, then 2 onward as not free. It rises each time a
			// revive dialog opens.
			boolean freeRevive = Constant.INPUTREVIVE <= 1 ? true : false;

			// Below the target score a revive is offered. For example, a counter of 1 gives a free
			// offer and then becomes 2, so the next offer is not free.
			if (mGameScene.getmScoreGroup().getCurScore() < mGameScene
					.getmScoreGroup().getTargetScore()) {
				if (reviveDialog == null) {
					reviveDialog = new GameReviveDialog(mGameScene, freeRevive);
					Constant.INPUTREVIVE++;
					mGameScene.startScene(reviveDialog);
				} else {
					// A new dialog is built only when the earlier one is hidden. This stops the
					// per-frame check from stacking dialogs.
					if (!reviveDialog.isVisible()) {
						reviveDialog = new GameReviveDialog(mGameScene,
								freeRevive);
						Constant.INPUTREVIVE++;
						mGameScene.startScene(reviveDialog);
					}
				}
			} else {
				// 游戏胜利
				setGameResult();
			}

		}

	}

	public BaseMineralSprite getTargetSprite() {
		return targetSprite;
	}

	/**
	 * The round is won when the current score is at least the target: 650 against 650 wins, 649
	 * loses. setGameOver receives this win flag, just as the next-level button passes true.
	 */
	public void setGameResult() {
		boolean gameWon = false;
		if (mGameScene.getmScoreGroup().getCurScore() >= mGameScene
				.getmScoreGroup().getTargetScore()) {
			gameWon = true;
			MusicsManager.getInstance().playSound(Constant.SOUND_MAN_GAMEWIN);
			mGameScene.getmWholeGroup().getMinerSprite()
					.winState();
		} else {
			gameWon = false;
			MusicsManager.getInstance().playSound(Constant.SOUND_MAN_GAMEOVE);
			mGameScene.getmWholeGroup().getMinerSprite()
					.cryState();
		}
		mGameScene.setGameOver(gameWon);
	}

	@Override
	public void reset() {
		// 重新开始的状态
		if (reviveDialog != null) {
			// Finishes any open revive dialog and forgets it, so a restarted round begins without
			// one.
			reviveDialog.finish();
			reviveDialog = null;
		}
	}

}
