// Stand-in for AndEngine GLES1 (org.anddev.andengine), written for this project from its callers; no GL, no drawing.
package org.anddev.andengine.input.touch.detector;

import org.anddev.andengine.input.touch.TouchEvent;

/** An up or cancel at most 200 ms after a down is a click. */
public class ClickDetector extends BaseDetector {
	private static final long TRIGGER_CLICK_MILLIS_MAXIMUM = 200;

	private final IClickDetectorListener mClickDetectorListener;
	private long mDownTimeMillis = Long.MIN_VALUE;

	public ClickDetector(IClickDetectorListener pClickDetectorListener) {
		mClickDetectorListener = pClickDetectorListener;
	}

	@Override
	protected boolean onManagedTouchEvent(TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionDown()) {
			mDownTimeMillis = pSceneTouchEvent.getEventTimeMillis();
			return true;
		}
		if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
			final boolean click = mDownTimeMillis != Long.MIN_VALUE
					&& pSceneTouchEvent.getEventTimeMillis() - mDownTimeMillis <= TRIGGER_CLICK_MILLIS_MAXIMUM;
			mDownTimeMillis = Long.MIN_VALUE;
			if (click) {
				mClickDetectorListener.onClick(this, pSceneTouchEvent);
				return true;
			}
		}
		return false;
	}

	public static interface IClickDetectorListener {
		void onClick(ClickDetector pClickDetector, TouchEvent pTouchEvent);
	}
}
