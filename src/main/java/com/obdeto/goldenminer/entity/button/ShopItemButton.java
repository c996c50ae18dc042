/*
 * Button that shows itself on press and hides on release or when the touch leaves, instead of
 * scaling. It fires the click listener on a release inside its bounds while enabled. Unlike the
 * other buttons, it does not check visibility and it returns whatever ButtonEntity's own touch
 * handling returns.
 */
package com.obdeto.goldenminer.entity.button;

import com.obdeto.engine.entity.view.widget.ButtonEntity;

import org.anddev.andengine.input.touch.TouchEvent;

public class ShopItemButton extends ButtonEntity {

	public ShopItemButton(float pX, float pY, String pTextureName) {
		super(pX, pY, pTextureName);

	}

	/**
	 * While disabled, visibility is left as it is, so the button neither appears on press nor
	 * hides on release.
	 */
	private void setState(boolean visible) {
		if (enabled) {
			setVisible(visible);
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setState(true);
		} else if (!pSceneTouchEvent.isActionCancel()
				&& this.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {
			if (pSceneTouchEvent.isActionUp()) {
				setState(false);
				if (getOnClickListener() != null && enabled) {
					getOnClickListener().onClick(this, pTouchAreaLocalX,
							pTouchAreaLocalY);
				}
			}
		} else {
			setState(false);
		}

		// After the local show/hide and click handling, the inherited handler still runs and
		// decides the return value.
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
				pTouchAreaLocalY);
	}

	private boolean enabled = true;

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
