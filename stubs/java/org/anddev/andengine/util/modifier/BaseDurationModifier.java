// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.util.modifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A modifier of state of its own (one instance may drive several items): started on its first
 * update, it runs over its duration, lands exactly on its end value and then is finished, calling its
 * listeners once each way. A finished modifier uses no time and changes nothing until reset().
 */
public abstract class BaseDurationModifier<T> implements IModifier<T> {
	private final float mDuration;
	private final List<IModifierListener<T>> mModifierListeners = new CopyOnWriteArrayList<IModifierListener<T>>();
	private float mSecondsElapsed;
	private boolean mStarted;
	protected boolean mFinished;

	public BaseDurationModifier(float pDuration) {
		this(pDuration, null);
	}

	public BaseDurationModifier(float pDuration, IModifierListener<T> pModifierListener) {
		mDuration = pDuration;
		if (pModifierListener != null) {
			mModifierListeners.add(pModifierListener);
		}
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, T pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			for (IModifierListener<T> listener : mModifierListeners) {
				listener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = onManagedUpdate(pSecondsElapsed, pItem);
		if (mFinished) {
			for (IModifierListener<T> listener : mModifierListeners) {
				listener.onModifierFinished(this, pItem);
			}
		}
		return secondsUsed;
	}

	/** Moves on by up to pSecondsElapsed, sets mFinished at the end, and returns the seconds used. */
	protected float onManagedUpdate(float pSecondsElapsed, T pItem) {
		final float secondsLeft = mDuration - mSecondsElapsed;
		final float secondsUsed = Math.min(pSecondsElapsed, secondsLeft);
		mSecondsElapsed = pSecondsElapsed >= secondsLeft ? mDuration : mSecondsElapsed + pSecondsElapsed;
		mFinished = mSecondsElapsed >= mDuration;
		onSetValue(pItem, mFinished ? 1 : mSecondsElapsed / mDuration);
		return secondsUsed;
	}

	/** Applies the value at that fraction (0 to 1) of the duration. */
	protected void onSetValue(T pItem, float pPercentageDone) {
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void addModifierListener(IModifierListener<T> pModifierListener) {
		mModifierListeners.add(pModifierListener);
	}
}
