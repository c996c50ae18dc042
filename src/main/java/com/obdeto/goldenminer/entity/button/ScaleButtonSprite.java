/*
 * Press-to-shrink button: it scales to 90% on a down event while enabled and back to full size on
 * release or when the touch leaves it. A release inside its bounds fires the click listener if one
 * is set and the local enabled flag is true.
 */
package com.obdeto.goldenminer.entity.button;

import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class ScaleButtonSprite extends ButtonEntity {
	private boolean enabled = true;

	public ScaleButtonSprite(float pX, float pY, String pTextureName) {
		super(pX, pY, pTextureName);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (this.isVisible()) {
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
		// Returns false even after acting on the touch, unlike NextLevelButtonSprite and
		// SelectButton, so the event is never reported as consumed.
		return false;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
