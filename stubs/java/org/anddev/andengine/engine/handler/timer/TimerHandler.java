// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.engine.handler.timer;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/** Calls back each time the interval passes (auto-reset), or once until reset(). */
public class TimerHandler implements IUpdateHandler {
	private final boolean mAutoReset;
	private final ITimerCallback mTimerCallback;
	private float mTimerSeconds;
	private float mSecondsPassed;
	private boolean mCallbackTriggered;

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mTimerCallback = pTimerCallback;
	}

	public void setTimerSeconds(float pTimerSeconds) {
		mTimerSeconds = pTimerSeconds;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mAutoReset) {
			mSecondsPassed += pSecondsElapsed;
			while (mSecondsPassed >= mTimerSeconds) {
				mSecondsPassed -= mTimerSeconds;
				mTimerCallback.onTimePassed(this);
			}
		} else if (!mCallbackTriggered) {
			mSecondsPassed += pSecondsElapsed;
			if (mSecondsPassed >= mTimerSeconds) {
				mCallbackTriggered = true;
				mTimerCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mSecondsPassed = 0;
		mCallbackTriggered = false;
	}
}
