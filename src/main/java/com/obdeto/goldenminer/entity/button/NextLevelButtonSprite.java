/*
 * Button that shrinks to 90% on press and returns to full size on release or when the touch leaves
 * it. On a release inside its bounds it fires the click listener, but only while its own enabled
 * flag, set through setEnabled, is true.
 */
package com.obdeto.goldenminer.entity.button;

import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class NextLevelButtonSprite extends ButtonEntity {
	private boolean enabled = true;

	public NextLevelButtonSprite(float pX, float pY, String pTextureName) {
		super(pX, pY, pTextureName);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

		if (!this.isVisible()) {
			return false;
		} else {
			// A down event while disabled falls through: inside the bounds nothing happens, and
			// outside them the scale is reset.
			if (pSceneTouchEvent.isActionDown() && enabled) {
				setScale(0.9f);
			} else if (!pSceneTouchEvent.isActionCancel()
					&& this.contains(pSceneTouchEvent.getX(),
							pSceneTouchEvent.getY())) {
				if (pSceneTouchEvent.isActionUp()) {
					setScale(1f);
					if (getOnClickListener() != null && enabled) {
						getOnClickListener().onClick(this, pTouchAreaLocalX,
								pTouchAreaLocalY);
					}
				}
			} else {
				setScale(1f);
			}
		}
		// Every touch on a visible button is reported as handled. A hidden button returns false
		// and changes nothing.
		return true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
