/*
 * Draws one level-select card: a map button, a caption with best level over total levels and best
 * score, and a lock icon. The constructor first builds the sprites, then maps the level name to a
 * map id and total count and fills the caption from saved progress. It then applies the saved lock
 * state and attaches itself to the level scene. A click on a locked card opens an unlock dialog
 * whose confirm starts a payment carrying this card. A click on an unlocked card resets the saved
 * run and swaps to a game scene. savePay clears the lock, refreshes the card and closes the
 * dialog.
 */
package com.obdeto.goldenminer.entity.level;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.dialog.UnlockDialog;
import com.obdeto.goldenminer.entity.NumGroup;
import com.obdeto.goldenminer.entity.button.levelButton;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.scene.LevelScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.tool.PayManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import org.anddev.andengine.entity.modifier.MoveXModifier;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;

public class LevelGroup extends ViewGroupEntity implements
		ClickDetector.IClickDetectorListener {

	private String levelName;
	private levelButton level;
	private PackerSprite lock;
	private boolean isLock, isDisplay;
	private LevelScene mLevelScene;
	private PackerSprite word;
	private NumGroup maxLevelText;
	private NumGroup maxScoreText;
	private PackerSprite gang;
	private NumGroup totalLevelText;
	private int mapIndex;
	private UnlockDialog dialog;
	/**
	 * Only a confirmed dialog starts a payment, and this card is handed to PayManager before pay
	 * is called with the dialog's item id.
	 */
	private UnlockDialog.Onclick onClick = new UnlockDialog.Onclick() {

		@Override
		public void ensure(boolean ensure, int itemId) {
			if (ensure) {
				PayManager.getInstance().setLevelGroup(LevelGroup.this);
				PayManager.getInstance().pay("p_level", itemId);
			}

		}
	};

	public LevelGroup(float x, float y, String levelName, LevelScene mScene) {
		super(x, y);
		this.levelName = levelName;
		this.mLevelScene = mScene;
		// The order matters: intitView creates the text sprites that initInfos fills and that
		// initLockMap hides or shows, so it must run first.
		intitView();
		initInfos();
		initLockMap();
		mLevelScene.attachChild(this);
	}

	/**
	 * Maps each known level name to a map id and a total level count. For example, "level_sm"
	 * gives map 5 with 40 levels. An unknown name leaves mapIndex at 0 and the numbers at their
	 * initial 0.
	 */
	private void initInfos() {
		if (levelName.equals("level_ks")) {
			setInfos(1, 20);
			mapIndex=1;
		} else if (levelName.equals("level_cy")) {
			setInfos(2, 30);
			mapIndex=2;
		} else if (levelName.equals("level_sm")) {
			setInfos(5, 40);
			mapIndex=5;
		} else if (levelName.equals("level_hy")) {
			setInfos(4, 50);
			mapIndex=4;
		} else if (levelName.equals("level_jd")) {
			setInfos(3, 60);
			mapIndex=3;
		}
	}

	private void intitView() {
		level = new levelButton(0, 0, levelName);
		attachChild(level);
		level.setOnClickDetectorListener(this);

		word = new PackerSprite(29, 293, "round_word");
		attachChild(word);

		maxLevelText = new NumGroup(0, 0, 0, "round_num");
		attachChild(maxLevelText);
		// The best-level number shares the caption word's top edge and starts 5 px past its right
		// edge. The score below shares the word's bottom edge and starts 28 px left of that right
		// edge.
		maxLevelText.setTopPositionY(word.getTopY());
		maxLevelText.setLeftPositionX(word.getRightX()+5);

		gang = new PackerSprite(0, 0, "round_number_gang");
		attachChild(gang);
		gang.setCentrePositionY(maxLevelText.getCentreY());

		totalLevelText = new NumGroup(0, 0, 0, "round_number");
		attachChild(totalLevelText);
		totalLevelText.setCentrePositionY(maxLevelText.getCentreY());

		maxScoreText = new NumGroup(0, 0, 0, "round_num");
		attachChild(maxScoreText);
		maxScoreText.setBottomPositionY(word.getBottomY());
		maxScoreText.setLeftPositionX(word.getRightX()-28);

		lock = new PackerSprite(0, 0, "lock");
		// The lock is placed relative to the button: 25 px in from its left edge and 15 px above
		// its bottom edge.
		lock.setBottomPositionY(level.getBottomY() - 15);
		lock.setLeftPositionX(level.getLeftX() + 25);
		attachChild(lock);
	}

	private void setGameAction() {
			MusicsManager.getInstance().playSound(Constant.SOUND_BUTTON);
			// This uses the same name-to-id mapping as initInfos, so the two lists must be kept in
			// step.
			if (levelName.equals("level_ks")) {
				setGame(1);
			} else if (levelName.equals("level_cy")) {
				setGame(2);
			} else if (levelName.equals("level_jd")) {
				setGame(3);
			} else if (levelName.equals("level_hy")) {
				setGame(4);
			} else if (levelName.equals("level_sm")) {
				setGame(5);
			}
	}

	private void setGame(int mapId) {
		int itemId;
		// The item id is 4 when PHONETYPE is 2 and 5 otherwise. It goes to the dialog and comes
		// back through ensure to pay.
		if (PayManager.PHONETYPE ==2) {
			itemId = 4;
		} else {
			itemId = 5;
		}
		// isLock holds the value read by the most recent initLockMap call.
		if (isLock) {
			dialog = new UnlockDialog(onClick, itemId);
			mLevelScene.startScene(dialog);
			Log.d("购买关卡", " itemId"+ itemId+" PayManager.PHONETYPE:"+PayManager.PHONETYPE);
		} else {

			// Starting a map always begins a fresh run: the map id, level 1, score 0 and target 0
			// are saved before the game scene starts, and then the level scene is finished.
			Shared.setMapId(mLevelScene.getActivity(), mapId);
			Shared.setLevel(mLevelScene.getActivity(), 1);
			Shared.setScore(mLevelScene.getActivity(), 0);
			Shared.setTargetScore(mLevelScene.getActivity(), 0);
			mLevelScene.startScene(new GameScene());
			mLevelScene.finish();
		}
	}

	private void setInfos(int mapId, int totalLevel) {
		int maxLevel = Shared.getMaxLevel(mLevelScene.getActivity(), mapId);
		maxLevelText.updateNum(maxLevel);
		// The separator is placed 3 px past the right end of the best-level number, and the total
		// follows 3 px after the separator. Both use positions taken after updateNum.
		gang.setLeftPositionX(maxLevelText.getLeftX()+maxLevelText.getmWidth()+3);
		totalLevelText.updateNum(totalLevel);
		totalLevelText.setLeftPositionX(gang.getRightX()+3);
		int maxScore = Shared.getMaxScore(mLevelScene.getActivity(), mapId);
		maxScoreText.updateNum(maxScore);
	}

	private void setWordVisible(boolean visible) {
		word.setVisible(visible);
		maxLevelText.setVisible(visible);
		gang.setVisible(visible);
		totalLevelText.setVisible(visible);
		maxScoreText.setVisible(visible);
	}

	/**
	 * Reads the saved lock flag for mapIndex. A locked card hides the whole caption and shows the
	 * lock; an unlocked card does the reverse.
	 */
	public void initLockMap() {
		 isLock = Shared.getIsLock(mLevelScene.getActivity(), mapIndex);
		if (isLock) {
			setWordVisible(false);
			lock.setVisible(true);
		} else {
			setWordVisible(true);
			lock.setVisible(false);
		}
	}

	public boolean isDisplay() {
		return isDisplay;
	}

	/**
	 * Slides the card along x from fromX to toX over the given duration through a MoveXModifier.
	 */
	public void moveTo_x(float duration, float fromX, float toX) {
		registerEntityModifier(new MoveXModifier(duration, fromX, toX));
	}

	@Override
	public void onClick(ClickDetector pClickDetector, TouchEvent touchEvent) {
		setGameAction();
	}

	public void setDisplay(boolean isDisplay) {
		this.isDisplay = isDisplay;
	}

	public void setClickEnabled(boolean enable) {
		level.setEnabled(enable);
	}

	/**
	 * Saves the map as unlocked and refreshes the card. The dialog is only non-null if a locked
	 * card was clicked earlier.
	 */
	public void savePay() {
		Shared.setIsLock(mLevelScene.getActivity(), false, mapIndex);
		initLockMap();
		if (dialog!=null) {
			dialog.finish();
		}

	}
}
