/*
 * Displays and counts down the game time, starting from GAME_TIME_NORMAL. A repeating one-second
 * UpdateTimer calls onTimePassed. The timer is registered on the game scene rather than on this
 * group, so it runs only between startTime and stopTime. updateTimeCount adds time, as the clock
 * prop does.
 */
package com.obdeto.goldenminer.entity;

import com.obdeto.engine.entity.sprite.PackerSprite;
import com.obdeto.engine.entity.view.ViewGroupEntity;
import com.obdeto.goldenminer.event.UpdateTimer;
import com.obdeto.goldenminer.scene.GameScene;
import com.obdeto.goldenminer.tool.MusicsManager;
import com.obdeto.goldenminer.util.Constant;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

/**
 * 时间组对象
 */
public class TimeGroup2 extends ViewGroupEntity
implements ITimerCallback
{
	private int timeCount = Constant.GAME_TIME_NORMAL;
	private UpdateTimer mUpdateTimer;
	private NumGroup timeText;
	private PackerSprite timeBg;
	private GameScene mGameScene;

	public TimeGroup2(float pX, float pY, final GameScene mGameScene)
	{
		super(pX, pY);
		this.mGameScene=mGameScene;
		initView();
	}

	private void initTimerHandler()
	{
		// Built once; startTime and stopTime register and unregister this same instance.
		mUpdateTimer = new UpdateTimer(1.0f, true, this);
	}

	private void initView()
	{
		timeBg = new PackerSprite(0, 0, "game_clock");
		attachChild(timeBg);
		timeText = new NumGroup(0, 10, 0.5f, "clock_num_nor", mGameScene);
		timeText.setLeftPositionX(timeBg.getRightX() + 5);
		attachChild(timeText);
		// The starting count is shown before the timer exists.
		setTime(timeCount);
		initTimerHandler();
	}

	private void setTime(int pTimeCount)
	{
		// Negative counts are displayed as 0, but the stored count is not clamped.
		if (pTimeCount < 0)
			pTimeCount = 0;
		timeText.updateNum(pTimeCount);
	}

	public int getTimeCount()
	{
		return timeCount;
	}

	@Override
	public void onTimePassed(TimerHandler pTimerHandler)
	{
		// At 0 a tick does nothing, so the countdown stops there. A tick that leaves 5 or fewer
		// seconds plays the time sound, for example going from 6 to 5.
		if (timeCount > 0)
		{
			timeCount--;
			if(timeCount < 6)
				MusicsManager.getInstance().playSound(Constant.SOUND_TIME);
			setTime(timeCount);
			return;
		}
	}

	public void startTime()
	{
		mGameScene.registerUpdateHandler(mUpdateTimer);
	}

	public void stopTime()
	{
		mGameScene.unregisterUpdateHandler(mUpdateTimer);
	}

	public void updateTimeCount(int timeCount) {
		// Adds the delta to the count. A negative delta can push the count below zero, which is
		// then displayed as 0.
		this.timeCount+=timeCount;
		setTime(this.timeCount);
	}

}
