/*
 * Same press-to-shrink behaviour as NextLevelButtonSprite: it scales to 90% on press while
 * enabled, restores on release or when the touch leaves, and clicks on a release inside its
 * bounds. It reports every touch on a visible button as handled.
 */
package com.obdeto.goldenminer.entity.button;

import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class SelectButton extends ButtonEntity {

	private boolean enabled = true;

	public SelectButton(float pX, float pY, String pTextureName) {
		super(pX, pY, pTextureName);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (!this.isVisible()) {
			return false;
		} else {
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
		return true;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

}
