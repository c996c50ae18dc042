// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * After a down, a move, up or cancel more than 10 units away from the last reported point (or any,
 * once scrolling) reports the distance from that point.
 */
public class ScrollDetector extends BaseDetector {
	private static final float TRIGGER_SCROLL_DISTANCE_MINIMUM = 10;

	private final IScrollDetectorListener mScrollDetectorListener;
	private boolean mTriggered;
	private float mLastX, mLastY;

	public ScrollDetector(IScrollDetectorListener pScrollDetectorListener) {
		mScrollDetectorListener = pScrollDetectorListener;
	}

	@Override
	protected boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getSurfaceX(), y = pSceneTouchEvent.getSurfaceY();
		if (pSceneTouchEvent.isActionDown()) {
			mLastX = x;
			mLastY = y;
			mTriggered = false;
			return true;
		}
		final float distanceX = x - mLastX, distanceY = y - mLastY;
		if (mTriggered || Math.abs(distanceX) > TRIGGER_SCROLL_DISTANCE_MINIMUM
				|| Math.abs(distanceY) > TRIGGER_SCROLL_DISTANCE_MINIMUM) {
			mTriggered = true;
			mLastX = x;
			mLastY = y;
			mScrollDetectorListener.onScroll(this, pSceneTouchEvent, distanceX, distanceY);
		}
		return true;
	}

	public static interface IScrollDetectorListener {
		void onScroll(ScrollDetector pScollDetector, TouchEvent pTouchEvent, float pDistanceX, float pDistanceY);
	}
}
