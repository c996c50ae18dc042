/*
 * Plain ButtonEntity with a texture; all touch and click behaviour is inherited.
 */
package com.obdeto.goldenminer.entity.button;

import com.obdeto.engine.entity.view.widget.ButtonEntity;

public class PauseButton extends ButtonEntity {

	public PauseButton(float pX, float pY, String pTextureName) {
		super(pX, pY, pTextureName);
	}
}
