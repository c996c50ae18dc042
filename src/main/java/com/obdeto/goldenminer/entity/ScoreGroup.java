/*
 * Shows the current score, the target score and the level in framed panels, using NumGroup digit
 * groups. The constructor lays out the panels and then reads the level from Shared. Scores arrive
 * later through setCurScore and setTargetScore. Both re-center their digits, and setCurScore also
 * stores the score.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.util.Shared;

/**
 * 得分组对象
 */
public class ScoreGroup extends ViewGroupEntity
{

	private PackerSprite curScoreBg;
	private NumGroup curScoreText;
	private int curScore;
	private PackerSprite targetScoreBg;
	private NumGroup targetScoreText;
	private int targetScore;
	private PackerSprite levelBg;
	private NumGroup levelText;
	private GameScene mGameScene;

	public ScoreGroup(float pX, float pY, GameScene pGameScene)
	{
		super(pX, pY);
		mGameScene = pGameScene;
		initView();
		setLevel();
	}

	private void initView()
	{
		// The target frame at the origin is created first so the current frame can be placed 20
		// units to its right. It is attached last, so it draws over the level frame.
		targetScoreBg = new PackerSprite(0f, 0f, "game_frame");
		PackerSprite targetInner = new PackerSprite(0.5f, 0f,
				"game_inner_ache");
		targetScoreText = new NumGroup(0, 0, 0.5f, "num_white", mGameScene);
		curScoreBg = new PackerSprite(targetScoreBg.getRightX() + 20.0f, 0f,
				"game_frame");
		attachChild(curScoreBg);
		curScoreText = new NumGroup(0, 0, 0.5f, "num_white", mGameScene);
		attachChild(curScoreText);
		// Centers the digits in the frame widened by 33: left = frame x + (frame width + 33) / 2 −
		// digits width / 2. For example, x 120, width 100 and digits 30 give 120 + 66.5 − 15 =
		// 171.5.
		curScoreText.setPosition(curScoreBg.getX() + (curScoreBg.getWidth() + 33) * 0.5f - curScoreText.getmWidth() * 0.5f
				, 15.0f);
		PackerSprite curInner = new PackerSprite(
				curScoreBg.getLeftX() + 4.5f, 2.0f, "game_inner_my");
		attachChild(curInner);
		levelBg = new PackerSprite(0, 0, "game_frame_levle");
		levelBg.setCentrePositionX(targetScoreBg.getCentreX());
		// The level frame is centered under the target frame and overlaps it by 8 units.
		levelBg.setTopPositionY(targetScoreBg.getBottomY() - 8.0f);
		// This NumGroup is built with the constructor that takes no scene, unlike the score
		// digits.
		levelText = new NumGroup(0, 0, 0f, "num_white");
		levelText.setBottomPositionY(levelBg.getBottomY() - 10.0f);
		attachChild(levelBg);
		attachChild(levelText);
		attachChild(targetScoreBg);
		attachChild(targetInner);
		attachChild(targetScoreText);
	}

	private void setLevel()
	{
		int level = Shared.getLevel(mGameScene.getActivity());
		levelText.updateNum(level);
		// The level is recentered after updateNum because the digit width depends on how many
		// digits the level has; it is also shifted 2.5 units left.
		levelText.setLeftPositionX(levelBg.getCentreX() - levelText.getmWidth()
				* 0.5f - 2.5f);
	}

	public int getCurScore()
	{
		return curScore;
	}

	public PackerSprite getCurScoreBg()
	{
		return curScoreBg;
	}

	public int getTargetScore()
	{
		return targetScore;
	}

	public PackerSprite getTargetScoreBg()
	{
		return targetScoreBg;
	}

	public void setCurScore(int score)
	{
		this.curScore = score;
		// The field and the Shared copy are set at once; the display is updated through
		// updateNumDynamic, measured against the current frame.
		curScoreText.updateNumDynamic(score, 0.5f, 0.05f, curScoreBg);
		Shared.setScore(mGameScene.getActivity(), score);
	}

	public void setTargetScore(int score)
	{
		this.targetScore = score;
		targetScoreText.updateNum(score);
		// Uses the same centering as the current score, with no x offset because the target frame
		// sits at the group's origin.
		targetScoreText.setPosition((targetScoreBg.getWidth() + 33) * 0.5f
				- targetScoreText.getmWidth() * 0.5f, 15.0f);
	}
}
