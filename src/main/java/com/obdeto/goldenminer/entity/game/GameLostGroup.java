/*
 * Panel shown after a lost round that offers four gold packs side by side, priced from PayManager.
 * It also shows a number centred on a hidden anchor sprite and has confirm and cancel buttons.
 * defaultSelected selects a pack based on a gold amount and disables the packs below it, and
 * setSelected highlights one pack. Cancel fills the game-end panel with the stored level and score
 * and puts it in place of this panel. exchange adds the selected pack's gold to the stored score,
 * removes this panel and reports the round as passed.
 */
package com.obdeto.goldenminer.entity.game;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.engine.entity.view.widget.ButtonEntity;
import com.obdeto.goldenminer.entity.NumGroup;
import com.obdeto.goldenminer.entity.button.ScaleButtonSprite;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.tool.PayManager;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import java.util.ArrayList;
import java.util.List;

public class GameLostGroup extends ViewGroupEntity {

	private GameScene mGameScene;
	private ScaleButtonSprite confirmButton;
	private ScaleButtonSprite cancelButton;
	private List<MoneyItemGroup> items;
	private NumGroup lostNumText;
	private PackerSprite lostNumAnchor;
	/**
	 * Index of the chosen pack into items and the PayManager arrays; setSelected writes it,
	 * exchange reads it, and it is 0 until a selection is made.
	 */
	private int selectedIndex;
	private boolean isEnough;

	public GameLostGroup(float pX, float pY, GameScene mGameScene) {
		super(pX, pY);
		this.mGameScene = mGameScene;
		items = new ArrayList<MoneyItemGroup>();
		initView();
		initItems();
	}

	private void initItems() {
		// PayManager.payGoldNums and payPrices must each hold at least four entries, since both
		// are indexed by item position.
		for (int i = 0; i < 4; i++) {
			MoneyItemGroup item = new MoneyItemGroup(0, 155, i, this);
			attachChild(item);
			items.add(item);
		}

		for (int i = 0; i < items.size(); i++) {
			// Packs are chained left to right with 20-unit gaps, and the first starts 30 units
			// right of this group's left edge.
			if (i > 0) {
				items.get(i).setLeftPositionX(
						items.get(i - 1).getRightX() + 20f);
			} else {
				items.get(i).setLeftPositionX(getLeftX() + 30f);
			}

			items.get(i).updateGoldNum(PayManager.payGoldNums[i]);
			items.get(i).updatePriceNum(PayManager.payPrices[i]);
		}
	}

	private void initView() {
		PackerSprite lost_pay_bg = new PackerSprite(0, 0, "lost_pay_bg");
		attachChild(lost_pay_bg);

		lostNumAnchor = new PackerSprite(161, 73, "ddddddddd");
		attachChild(lostNumAnchor);
		lostNumAnchor.setVisible(false);

		lostNumText = new NumGroup(0, 0, 0, "lost_number");
		attachChild(lostNumText);
		// lostNumAnchor stays hidden and only anchors lostNumText, so the number is placed on it straight
		// away.
		updateDecScore(0);

		confirmButton = new ScaleButtonSprite(126, 295, "level_confirm_button");
		attachChild(confirmButton);
		confirmButton.setOnClickListener(onClickListener);

		cancelButton = new ScaleButtonSprite(257, 295, "level_cancel_button");
		attachChild(cancelButton);
		cancelButton.setOnClickListener(onClickListener);
	}

	public void defaultSelected(int gold) {
		// Thresholds are tested from pack 0 upward, and the first one the gold does not exceed is
		// selected. For example, gold above payGoldNums[0] but not above payGoldNums[1] selects
		// pack 1 and disables pack 0. Gold above payGoldNums[3] selects nothing and disables
		// nothing.
		if (gold <= PayManager.payGoldNums[0]) {
			setSelected(0);
		} else if (gold <= PayManager.payGoldNums[1]) {
			setSelected(1);
			items.get(0).setEnabled(false);
		} else if (gold <= PayManager.payGoldNums[2]) {
			setSelected(2);
			items.get(0).setEnabled(false);
			items.get(1).setEnabled(false);
		} else if (gold <= PayManager.payGoldNums[3]) {
			setSelected(3);
			items.get(0).setEnabled(false);
			items.get(1).setEnabled(false);
			items.get(2).setEnabled(false);
		}

	}

	/**
	 * One listener serves both buttons and tells them apart by object identity.
	 */
	private ButtonEntity.OnClickListener onClickListener = new ButtonEntity.OnClickListener() {
		@Override
		public void onClick(ButtonEntity pButtonEntity,
				float pTouchAreaLocalX, float pTouchAreaLocalY) {

			// 确认购买
			if (confirmButton == pButtonEntity) {

			} else if (cancelButton == pButtonEntity) {
				// Cancel plays the score-rolling sound, fills the end panel from Shared, attaches
				// the end panel to the scene and then removes this panel.
				MusicsManager.getInstance().playSound(Constant.SOUND_SCORE_ROLLING);
				// 取消,显示总分
				mGameScene
						.getmGameEndGroup()
						.updateMaxLevelNum(
								Shared.getLevel(mGameScene.getActivity()));
				mGameScene.getmGameEndGroup().updateMaxScorelNum(
						Shared.getScore(mGameScene.getActivity()));
				// Detaching first makes sure the end panel has only one parent, the scene,
				// whatever held it before.
				if (mGameScene.getmGameEndGroup().hasParent()) {
					mGameScene.getmGameEndGroup().detachSelf();
				}
				mGameScene.attachChild(mGameScene.getmGameEndGroup());
				mGameScene.detachChild(GameLostGroup.this);

				Log.d("tag", "cancelButton");
			}

		}
	};

	public void exchange() {
		// Example: a stored score of 300 with a selected pack of 500 gold sets the current score
		// to 800.
		int newScore = Shared.getScore(mGameScene.getActivity())
				+ PayManager.payGoldNums[selectedIndex];
		mGameScene.getmScoreGroup().setCurScore(newScore);
		mGameScene.detachChild(this);
		// The pass flag is set before setResult runs, so it is already true when the result is
		// produced, and a success toast follows.
		mGameScene.setPass(true);
		mGameScene.setResult();
		mGameScene.showToast("成功过关");
	}

	public void setSelected(int index) {
		selectedIndex = index;

		// The chosen pack gets background index 1 and every other pack gets 0. An index outside
		// 0..3 leaves every pack at 0, but it is still stored.
		for (int i = 0; i < items.size(); i++) {
			if (index == i) {
				items.get(i).setGoldIntemBgIndex(1);
			} else {
				items.get(i).setGoldIntemBgIndex(0);
			}

		}

	}

	/**
	 * The number is re-centred on lostNumAnchor after each update, because its width changes with the digit
	 * count.
	 */
	public void updateDecScore(int decScore) {
		lostNumText.updateNum(decScore);
		lostNumText.setPosition(
				lostNumAnchor.getCentreX() - lostNumText.getmWidth() * 0.5f, 0);
		// y is set separately after x, so the 0 passed to setPosition is replaced by the anchor's
		// vertical centre.
		lostNumText.setCentrePositionY(lostNumAnchor.getCentreY());
	}

}
