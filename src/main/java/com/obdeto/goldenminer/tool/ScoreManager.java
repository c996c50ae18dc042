/*
 * Turns a caught item into points and feedback. updateCurScore starts from the score that Shared
 * holds for the activity and adds the item's value after setPropEffic applies bought-prop bonuses.
 * It then pushes the total into the scene's ScoreGroup, plays a fading "+N" effect and shows the
 * next-level button once the target is met while time remains. Last, it sets the miner's mood and
 * sound. Props are looked up by index in GameScene.getRightBuyIndexs: 0 for rock, 2 for package, 3
 * for diamond.
 */
package com.obdeto.goldenminer.tool;

import android.util.Log;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.goldenminer.entity.NumGroup;
import com.obdeto.goldenminer.entity.ScoreGroup;
import com.obdeto.goldenminer.entity.mineral.BaseMineralSprite;
import com.obdeto.goldenminer.entity.mineral.DiamondMineral;
import com.obdeto.goldenminer.entity.mineral.PackageSprite;
import com.obdeto.goldenminer.entity.mineral.RockMineral;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.util.Constant;
import com.obdeto.goldenminer.util.Shared;

import java.util.Random;

/**
 * 分数管理
 * 
 */
public class ScoreManager {

	private GameScene mGameScene;
	private ScoreGroup mScoreGroup;
	/**
	 * Working copy only: it is reloaded from Shared on every positive catch, and nothing here
	 * writes it back.
	 */
	private int curScore;// 当前分数

	public ScoreManager(GameScene pGameScene) {
		mGameScene = pGameScene;
		// Fetched once, so the scene must already hold its ScoreGroup when this manager is built.
		mScoreGroup = mGameScene.getmScoreGroup();
	}

	/**
	 * 设置目标分数----如果要求动态目标分数在这里修改
	 * 
	 * @param level
	 */
	@Deprecated
	public int setTargetScore(int level) {
		// Levels 1 to 3 have their own targets; any other level, including 0 or negative ones,
		// gets level 3's 2600.
		int targetScore;
		switch (level) {
		case 1:
			targetScore = Constant.TARGET_SCORE_LEVEL_1;
			break;
		case 2:
			targetScore = Constant.TARGET_SCORE_LEVEL_2;
			break;
		case 3:
			targetScore = Constant.TARGET_SCORE_LEVEL_3;
			break;
		default:
			targetScore = Constant.TARGET_SCORE_LEVEL_3;
			break;
		}
		mScoreGroup.setTargetScore(targetScore);
		return targetScore;
	}

	/**
	 * 更新当前分数
	 * 
	 * @param pGoldSprite
	 */
	public void updateCurScore(BaseMineralSprite pGoldSprite) {
		// The check uses the raw item score before setPropEffic, so an item at or below zero never
		// gets a bonus or a package roll. setMinerAction(0) then takes the under-10 branch, so the
		// miner turns angry if time remains.
		if (pGoldSprite.getScore() <= 0) {
			setMinerAction(0);// 设置矿工动作
			return;
		}
		curScore = Shared.getScore(mGameScene.getActivity());

		int score = setPropEffic(pGoldSprite, pGoldSprite.getScore());
		curScore += score;

		// ScoreGroup must hold the new total before setNextLevel runs, because setNextLevel
		// compares the group's value, not this field.
		mScoreGroup.setCurScore(curScore);
		setScoreEffic(score);
		setNextLevel();
		setMinerAction(score);
	}

	private void setMinerAction(int score) {
		// Nothing plays once the timer reaches zero. Otherwise the buy sound always plays, and the
		// mood follows the points: 300 or more is happy, under 10 is angry, so 250 gives the
		// normal state.
		if (mGameScene.getmTimeGroup().getTimeCount() > 0) {
			MusicsManager.getInstance().playSound(Constant.SOUND_BUY);
			if (score >= 300) {
				MusicsManager.getInstance().playSound(Constant.SOUND_MAN_LAUGH);
				mGameScene.getmWholeGroup().getMinerSprite().happyState();
			} else if (score < 10) {
				MusicsManager.getInstance().playSound(Constant.SOUND_MAN_ANGER);
				mGameScene.getmWholeGroup().getMinerSprite().angryState();
			} else {
				mGameScene.getmWholeGroup().getMinerSprite().normalState();
			}
		}
	}

	private void setNextLevel() {
		int timeCount = mGameScene.getmTimeGroup().getTimeCount();
		// The visibility check keeps later catches from showing the button again once it is up.
		if (mScoreGroup.getCurScore() >= mScoreGroup.getTargetScore() && timeCount > 0 && !mGameScene.nextLevelBtIsVisible()) {
			mGameScene.setNextLevelButton(true);
		}
	}

	/**
	 * 设置道具效果
	 * 
	 * @param pGoldSprite
	 * @param score
	 */
	private int setPropEffic(BaseMineralSprite pGoldSprite, int score) {
		if (pGoldSprite instanceof RockMineral) {
			if (mGameScene.getRightBuyIndexs().contains(0)) {
				// Compound assignment truncates the float product back to int: with the rock prop,
				// 20 becomes 60; with the diamond prop, 101 × 1.5 = 151.5 becomes 151.
				score *= Constant.PERCENT_ROCK_POWER;
			}
		} else if (pGoldSprite instanceof DiamondMineral) {
			if (mGameScene.getRightBuyIndexs().contains(3)) {
				score *= Constant.PERCENT_DIAMOND_POWER;
			}
		} else if (pGoldSprite instanceof PackageSprite) {
			// A package ignores its own score. It is rolled on the plain table first, and that
			// roll is replaced by a second, independent roll on the bonus table when prop 2 is
			// bought.
			score = getPackageScore(false);
			if (mGameScene.getRightBuyIndexs().contains(2)) {
				score = getPackageScore(true);
			}
		}
		return score;
	}

	/**
	 * 设置添加分数效果
	 * 
	 * @param score
	 */
	private void setScoreEffic(int score) {
		NumGroup addNumEffect = mGameScene.getAddNumEffect();
		addNumEffect.updateNum(score);
		// Centres the number at the scene centre, nudged 10 px right and 70 px up. The plus sign
		// is then placed flush against its left edge at the same height.
		addNumEffect.setPosition(mGameScene.getCentreX() - addNumEffect.getmWidth() * .5f + 10, mGameScene.getCentreY() - 70);

		mGameScene.getAdd().setCentrePositionY(addNumEffect.getCentreY());
		mGameScene.getAdd().setRightPositionX(addNumEffect.getLeftX());

		for (PackerSprite pNumSprite : mGameScene.getAddNumEffect().getNumSpriteList()) {
			mGameScene.getmActionManager().setFadeOutAciton(pNumSprite);
		}
		mGameScene.getmActionManager().setFadeOutAciton(mGameScene.getAdd());
	}

	/**
	 * 两个尺寸的包包的分数
	 */
	private int getPackageScore(boolean isRandomEffective) {
		int score = 10;
		Random random = new Random();
		// nextInt(100) gives 0–99, so every value hits a branch and the "<= 100" bounds are never
		// reached. Bonus table: 31% 300, 20% 400, 30% 500, 19% 600. Plain table: 11% 10, 20% 50,
		// 20% 100, 20% 200, 15% 300, 10% 400, 4% 500.
		int randomNum = random.nextInt(100);
		Log.d(Constant.TAG, "randomNum:" + randomNum);

		if (isRandomEffective) {
			if (randomNum >= 0 && randomNum <= 30) {
				score = 300;
			} else if (randomNum > 30 && randomNum <= 50) {
				score = 400;
			} else if (randomNum > 50 && randomNum <= 80) {
				score = 500;
			} else if (randomNum > 80 && randomNum <= 100) {
				score = 600;
			}
		} else {
			if (randomNum >= 0 && randomNum <= 10) {
				score = 10;
			} else if (randomNum > 10 && randomNum <= 30) {
				score = 50;
			} else if (randomNum > 30 && randomNum <= 50) {
				score = 100;
			} else if (randomNum > 50 && randomNum <= 70) {
				score = 200;
			} else if (randomNum > 70 && randomNum <= 85) {
				score = 300;
			} else if (randomNum > 85 && randomNum <= 95) {
				score = 400;
			} else if (randomNum > 95 && randomNum <= 100) {
				score = 500;
			}
		}

		return score;
	}

}
