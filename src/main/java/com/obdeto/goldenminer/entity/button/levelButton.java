/*
 * Sprite that passes touches to a ClickDetector while it is visible and enabled, and never reports
 * a touch as consumed. The detector exists only after setOnClickDetectorListener, so touches
 * before that call are ignored.
 */
package com.obdeto.goldenminer.entity.button;

import com.obdeto.engine.entity.sprite.PackerSprite;

import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.input.touch.detector.ClickDetector;

public class levelButton extends PackerSprite {
	private ClickDetector mClickDetector;
	private ClickDetector.IClickDetectorListener mClickDetectorListener;

	public levelButton(float pX, float pY, String pTextureName) {
		super(pX, pY, pTextureName);
	}

	private boolean enabled = true;

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (this.isVisible()) {
			if (mClickDetector != null && enabled) {
				mClickDetector.onTouchEvent(pSceneTouchEvent);
			}
		}

		return false;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setOnClickDetectorListener(ClickDetector.IClickDetectorListener clickDetectorListener) {
		this.mClickDetectorListener = clickDetectorListener;
		// The detector is created only once, so it keeps the first listener; a later call updates
		// the field but not the detector.
		if (mClickDetector == null) {
			mClickDetector = new ClickDetector(mClickDetectorListener);
		}
	}
}
