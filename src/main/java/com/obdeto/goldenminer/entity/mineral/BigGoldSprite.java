/*
 * Large gold item worth 300 points. It is pulled at the reference rod speed scaled by the big-item
 * percentage, with catch state 0 and the item sound. Each getter returns the field set in the
 * constructor.
 */
package com.obdeto.goldenminer.entity.mineral;

import com.obdeto.goldenminer.util.Constant;

public class BigGoldSprite extends BaseMineralSprite {

	public BigGoldSprite(float pX, float pY,
			String pTextureRegionName) {
		super(pX, pY, pTextureRegionName);
		score=300;
		speedNormal=Constant.ROD_SPEED_REFERENCE * Constant.PERCENT_SPEED_BIG;
		catchStateIndex=0;
		soundIndex=Constant.SOUND_GETITEM;
	}
	@Override
	public int getCatchStateIndex() {
		return catchStateIndex;
	}

	@Override
	public int getScore() {
		return score;
	}

	@Override
	public int getSoundIndex() {
		return soundIndex;
	}

	@Override
	public float getSpeedNormal() {
		return speedNormal;
	}

}
