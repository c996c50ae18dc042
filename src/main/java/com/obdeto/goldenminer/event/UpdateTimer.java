package com.obdeto.goldenminer.event;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;

public class UpdateTimer extends TimerHandler {

	public UpdateTimer(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		super(pTimerSeconds, pAutoReset, pTimerCallback);
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Frame gaps over 0.5 s become 0.02 s, so a stall or a pause doesn't jump the countdown.
		super.onUpdate(pSecondsElapsed > .5f ? .02f : pSecondsElapsed);
	}

}
