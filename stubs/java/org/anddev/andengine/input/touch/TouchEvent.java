// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.input.touch;

import android.view.MotionEvent;

/** A touch in scene units (the surface here is the scene, so surface x/y are the same). */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private final float mX, mY;
	private final int mAction, mPointerID;
	private final long mDownTimeMillis, mEventTimeMillis;

	private TouchEvent(float pX, float pY, int pAction, int pPointerID, long pDownTimeMillis, long pEventTimeMillis) {
		mX = pX;
		mY = pY;
		mAction = pAction;
		mPointerID = pPointerID;
		mDownTimeMillis = pDownTimeMillis;
		mEventTimeMillis = pEventTimeMillis;
	}

	/**
	 * In this stub obtain builds a new, immutable event on every call, whereas AndEngine takes its
	 * events from a shared pool and refills and recycles them.
	 */
	public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID, long pDownTimeMillis, long pEventTimeMillis) {
		return new TouchEvent(pX, pY, pAction, pPointerID, pDownTimeMillis, pEventTimeMillis);
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public float getSurfaceX() {
		return mX;
	}

	public float getSurfaceY() {
		return mY;
	}

	public int getAction() {
		return mAction;
	}

	public int getPointerID() {
		return mPointerID;
	}

	public long getDownTimeMillis() {
		return mDownTimeMillis;
	}

	public long getEventTimeMillis() {
		return mEventTimeMillis;
	}

	public boolean isActionDown() {
		return mAction == ACTION_DOWN;
	}

	public boolean isActionUp() {
		return mAction == ACTION_UP;
	}

	public boolean isActionMove() {
		return mAction == ACTION_MOVE;
	}

	public boolean isActionCancel() {
		return mAction == ACTION_CANCEL;
	}
}
